package com.nordaro.stp.biz.main.visitor.visitorChilds;

import java.util.List;

/**
 * Answer of /Visitor/VsitorRecord/GetVisitorRecordById: the trip, as a one-row list.
 */
public class VisitorDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * idno is the visitor's id card no.; state 0 while the trip can still be cancelled.
     */
    public static class DataBean {
        private String name;
        private String sex;
        private String phone;
        private String idno;
        private int visitDays;
        private String time;
        private String carNo;
        private int state;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdno() {
            return idno;
        }

        public int getVisitDays() {
            return visitDays;
        }

        public String getTime() {
            return time;
        }

        public String getCarNo() {
            return carNo;
        }

        public int getState() {
            return state;
        }
    }
}
