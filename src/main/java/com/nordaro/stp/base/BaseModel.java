/*
 * Base for a fragment-side model. It keeps its presenter, the bound view as a response filter and
 * the request tag that BasePresenter.setOkGoTag forwards to it.
 */
package com.nordaro.stp.base;

import com.nordaro.stp.biz.main.filter.INordaRoFilter;

public abstract class BaseModel<P extends BasePresenter, CONTRACT>{
    protected String mOkGoTag;

    protected P p;
    /**
     * View层接口
     */
    protected INordaRoFilter mFilter;

    public BaseModel(P p) {
        this.p = p;
    }

    public void setFilter(INordaRoFilter filter) {
        mFilter = filter;
    }

    public void setOkGoTag(String okGoTag) {
        mOkGoTag = okGoTag;
    }

    public abstract CONTRACT getContract();
}
