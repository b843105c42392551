package com.nordaro.stp.biz.home.bean;

import java.util.List;

/**
 * Answer of /User/UserManage/GetCanChangeComplex: the user's homes, each a community (cid, cname),
 * an area (aname), a house (hid) and a room (bur). selected is the row chosen in the dialog.
 */
public class SwitchCommunityBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cid;
        private String cname;
        private String aname;
        private String hid;
        private String bur;
        private boolean selected;

        public String getCid() {
            return cid;
        }

        public String getCname() {
            return cname;
        }

        public String getAname() {
            return aname;
        }

        public String getHid() {
            return hid;
        }

        public String getBur() {
            return bur;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
