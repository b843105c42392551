package com.nordaro.stp.biz.main.visitor.bean;

import java.util.List;

/**
 * Answer of /Visitor/VsitorRecord/GetVisitorRecord: the user's visitor trips.
 */
public class VisitorRecorderListBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A trip (id) of a visitor (vid). time is "yyyy-MM-dd HH:mm:ss"; state -1 cancelled, 0 not
     * visited, 1 visited; syn_state -1 when sending the face to the gates failed (error_msg says
     * why); source 0: the face is redone in the app, else through WeChat. url and fimg: the face.
     */
    public static class DataBean {
        private String id;
        private String vid;
        private String name;
        private String sex;
        private String phone;
        private String url;
        private String fimg;
        private String time;
        private int visitDays;
        private int visitorNum;
        private String carNo;
        private int state;
        private int syn_state;
        private String error_msg;
        private int source;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getUrl() {
            return url;
        }

        public String getFimg() {
            return fimg;
        }

        public String getTime() {
            return time;
        }

        public int getVisitDays() {
            return visitDays;
        }

        public int getVisitorNum() {
            return visitorNum;
        }

        public String getCarNo() {
            return carNo;
        }

        public int getState() {
            return state;
        }

        public int getSyn_state() {
            return syn_state;
        }

        public String getError_msg() {
            return error_msg;
        }

        public int getSource() {
            return source;
        }
    }
}
