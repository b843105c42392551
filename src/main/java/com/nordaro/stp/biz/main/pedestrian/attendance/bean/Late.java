/*
 * Rows of workdate, dayname and latertime, all strings. latertime is shown as received, and
 * nothing here converts it to minutes or compares it with the shift start.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetLaterByUid: the month's late days, latertime how late.
 */
public class Late extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends DataBeanBase {
        private String workdate;
        private String dayname;
        private String latertime;

        public String getWorkdate() {
            return workdate;
        }

        public String getDayname() {
            return dayname;
        }

        public String getLatertime() {
            return latertime;
        }
    }
}
