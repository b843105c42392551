/*
 * Holds owner registrations as a success flag, a totalCount and a list of DataBean rows. Each
 * row's review state comes twice, as statevalue to compare against and as state to show, and every
 * row field has only a getter.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /Permit/Permit/GetOwnersNew and GetNeedReissueOwners: owner registrations. statevalue
 * -1 refused, 0 waiting, 1 passed; state is its text.
 */
public class ResultBean {
    private boolean success;
    /**
     * Reads 0 when the answer omits it, like any unset int.
     */
    private int totalCount;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable with only String and int fields, so a whole row can pass through Java
     * serialization.
     */
    public static class DataBean implements Serializable {
        private String fuserid;
        private String frealname;
        private String fphonenum;
        private String complexname;
        private String areaname;
        private String fbur;
        private String ctime;
        /**
         * Defaults to 0, which is also the waiting value, so a row lacking it reads as waiting.
         */
        private int statevalue;
        private String state;
        private String ffaceimg;

        public String getFuserid() {
            return fuserid;
        }

        public String getFrealname() {
            return frealname;
        }

        public String getFphonenum() {
            return fphonenum;
        }

        public String getComplexname() {
            return complexname;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getFbur() {
            return fbur;
        }

        public String getCtime() {
            return ctime;
        }

        public int getStatevalue() {
            return statevalue;
        }

        public String getState() {
            return state;
        }

        public String getFfaceimg() {
            return ffaceimg;
        }
    }
}
