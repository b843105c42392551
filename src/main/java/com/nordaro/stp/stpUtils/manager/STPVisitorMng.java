/*
 * Process-wide in-memory holder for the visitor currently being handled and the current visitor
 * record list, created lazily through double-checked locking. Nothing here is persisted, so both
 * values start over as null when the process restarts.
 */
package com.nordaro.stp.stpUtils.manager;

import com.nordaro.stp.biz.main.visitor.bean.VisitorBean;
import com.nordaro.stp.biz.main.visitor.bean.VisitorRecorderListBean;

public class STPVisitorMng {
    String key_json_visitor = "key_json_visitor";
    String key_json_visitor_recorder = "key_json_visitor_recorder";
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile STPVisitorMng mInstance = null;

    public static STPVisitorMng getInstance() {
        if (mInstance == null) {
            synchronized (STPVisitorMng.class) {
                if (mInstance == null) {
                    mInstance = new STPVisitorMng();
                }
            }
        }

        return mInstance;
    }
    private STPVisitorMng(){

    }
    /**
     * Both start null and change only through their setters; the getters return null until set and
     * never load from storage.
     */
    private VisitorBean mCurrentVisitorBean;
    private VisitorRecorderListBean mCurrentVisitorRecorderBean;

    public VisitorBean getmCurrentVisitorBean() {
        return mCurrentVisitorBean;
    }

    public void setmCurrentVisitorBean(VisitorBean mCurrentVisitorBean) {
        this.mCurrentVisitorBean = mCurrentVisitorBean;
    }

    public VisitorRecorderListBean getmCurrentVisitorRecorderBean() {
        return mCurrentVisitorRecorderBean;
    }

    public void setmCurrentVisitorRecorderBean(VisitorRecorderListBean mCurrentVisitorRecorderBean) {
        this.mCurrentVisitorRecorderBean = mCurrentVisitorRecorderBean;
    }


}
