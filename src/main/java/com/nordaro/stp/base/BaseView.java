/*
 * Fragment base for the MVP triple. Each onCreateView gets the presenter, binds this fragment,
 * tags requests with the class's simple name and returns the superclass view. onDestroy unbinds,
 * which makes getView return null.
 */
package com.nordaro.stp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseView<P extends BasePresenter, CONTRACT> extends BaseFragment {
    protected P p;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        p = getPresenter();
        p.bindView(this);

        p.setOkGoTag(getClass().getSimpleName());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        p.unBindView();
    }

    public abstract P getPresenter();

    public abstract CONTRACT getContract();
}
