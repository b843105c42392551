/*
 * Same row shape as AbsentFromWork: workdate, dayname and a days count held as a string, which
 * must be parsed to add up a month's total.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetWorkCardUid: the month's attendance days, days the count of each.
 */
public class WorkDays extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends DataBeanBase {
        private String workdate;
        private String dayname;
        private String days;

        public String getWorkdate() {
            return workdate;
        }

        public String getDayname() {
            return dayname;
        }

        public String getDays() {
            return days;
        }
    }
}
