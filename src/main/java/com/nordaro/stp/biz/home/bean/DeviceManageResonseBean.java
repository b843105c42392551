package com.nordaro.stp.biz.home.bean;

import java.util.List;

/**
 * Answer of /Pedestrian/DeviceManage/GetSearchDevice: the Bluetooth locks the user may open. Home
 * keeps it as Gson JSON in ACache. port "02" opens with A7, else A9; lockskey, locksback and
 * versionname (the lock firmware, e.g. "1.6") feed the open-lock frame; ischeck 1 when permitted.
 */
public class DeviceManageResonseBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String mac;
        private String name;
        private String port;
        private String lockskey;
        private long locksback;
        private String versionname;
        private int rssi;
        private int ischeck;

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public String getPort() {
            return port;
        }

        public String getLockskey() {
            return lockskey;
        }

        public long getLocksback() {
            return locksback;
        }

        public String getVersionname() {
            return versionname;
        }

        public int getRssi() {
            return rssi;
        }

        public int getIscheck() {
            return ischeck;
        }
    }
}
