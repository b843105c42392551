/*
 * Base for a model in the activity MVP triple: it keeps its presenter and the bound view as a
 * response filter, and subclasses store the request tag.
 */
package com.nordaro.stp.base;

import com.nordaro.stp.biz.main.filter.INordaRoFilter;

public abstract class BaseACModel<P extends BaseACPresenter, CONTRACT> {
    protected String mOkGoTag;
    protected P p;
    /**
     * View层接口,需要自行实现
     */
    protected INordaRoFilter mFilter;

    public BaseACModel(P p) {
        this.p = p;
    }

    public void setFilter(INordaRoFilter filter) {
        mFilter = filter;
    }

    public abstract CONTRACT getContract();
    public abstract void setOkGoTag(String mOkGoTag);
}
