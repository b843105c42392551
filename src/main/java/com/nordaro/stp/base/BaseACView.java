/*
 * Activity base for the MVP triple. onCreate gets the presenter, binds itself and tags the
 * requests with the class's simple name. onDestroy cancels OkGo requests carrying that tag,
 * unbinds and closes the loading dialog.
 */
package com.nordaro.stp.base;

import android.os.Bundle;

import com.lzy.okgo.OkGo;

public abstract class BaseACView <P extends BaseACPresenter, CONTRACT> extends BaseActivity{
    protected P p;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p = getPresenter();
        p.bindView(this);

        p.setOkGoTag(getClass().getSimpleName());
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        OkGo.getInstance().cancelTag(getClass().getSimpleName());
        p.unBindView();
        cancelLoadingDialog();
    }

    public abstract P getPresenter();
    public abstract CONTRACT getContract();
}
