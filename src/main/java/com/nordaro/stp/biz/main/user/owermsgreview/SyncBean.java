/*
 * Holds an owner's face-sync answer as a list of DataBean entries. fstate and syndate are both
 * Strings, so the sync state is compared as text, unlike the int statevalue of FaceSynDataBean.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import java.util.List;

/**
 * Answer of /Permit/Permit/GetFaceSynDataById: an owner's face sync state and its time.
 */
public class SyncBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fstate;
        private String syndate;

        public String getFstate() {
            return fstate;
        }

        public String getSyndate() {
            return syndate;
        }
    }
}
