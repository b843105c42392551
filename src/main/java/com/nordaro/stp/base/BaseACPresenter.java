/*
 * Links an activity's model and view. The constructor fetches the model through the abstract
 * getModel, which runs before any subclass field initializers. bindView keeps the view through a
 * weak reference and passes it to the model as its filter. unBindView drops the view, so getView
 * returns null after unbinding or once the activity has been collected.
 */
package com.nordaro.stp.base;

import java.lang.ref.WeakReference;

public abstract class BaseACPresenter<M extends BaseACModel, V extends BaseACView, CONTRACT> {
    protected M model;
    private WeakReference<V> view;

    public BaseACPresenter() {
        model = getModel();
    }

    public void bindView(V view) {
        this.view = new WeakReference<>(view);
        setFilter();
    }

    void  unBindView() {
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

    public abstract void setOkGoTag(String mOkGoTag);

    public void setFilter(){
        if(model == null){
            return;
        }
        M m = model;
        m.setFilter(view.get());
    }
}
