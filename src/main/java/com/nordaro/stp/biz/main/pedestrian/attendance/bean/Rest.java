/*
 * Rows carry only workdate and dayname, with no count or time field, so each row simply marks one
 * rest day.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetLostUid: the month's rest days.
 */
public class Rest extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends DataBeanBase {
        private String workdate;
        private String dayname;

        public String getWorkdate() {
            return workdate;
        }

        public String getDayname() {
            return dayname;
        }
    }
}
