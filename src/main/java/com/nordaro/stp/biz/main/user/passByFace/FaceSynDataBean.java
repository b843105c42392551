package com.nordaro.stp.biz.main.user.passByFace;

import java.util.List;

/**
 * Answer of /Permit/Permit/GetFaceSynData: how far a face was sent to the doors. statevalue 2
 * synced, 0 sent, 1 syncing, -1 failed (fmsg says why).
 */
public class FaceSynDataBean {
    private boolean success;
    private String errors;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int statevalue;
        private String syndate;
        private String fmsg;

        public int getStatevalue() {
            return statevalue;
        }

        public String getSyndate() {
            return syndate;
        }

        public String getFmsg() {
            return fmsg;
        }
    }
}
