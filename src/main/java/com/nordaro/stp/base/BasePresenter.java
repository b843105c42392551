/*
 * Links a fragment's model and view. The constructor obtains the model through getModel, and
 * bindView stores the view weakly and makes it the model's filter. setOkGoTag forwards the tag
 * straight to the model, so the model must exist before BaseView calls it.
 */
package com.nordaro.stp.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter <M extends BaseModel, V extends BaseView, CONTRACT> {
    protected M model;
    private WeakReference<V> view;

    public BasePresenter() {
        model = getModel();
    }

    public void bindView(V view) {
        this.view = new WeakReference<>(view);
        setFilter();
    }

    void unBindView() {
        if(view != null) {
            view.clear();
            view = null;
            System.gc();
        }
    }

    public V getView() {
        if (view == null) {
            return null;
        } else {
            return view.get();
        }
    }

    public abstract M getModel();

    public abstract CONTRACT getContract();

    public void setFilter(){
        if(model == null){
            return;
        }
        M m = model;
        m.setFilter(view.get());
    }

    public void setOkGoTag(String setOkGoTag){
        model.setOkGoTag(setOkGoTag);
    }
}
