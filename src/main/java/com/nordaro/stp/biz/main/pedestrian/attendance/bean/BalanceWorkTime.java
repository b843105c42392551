/*
 * Lists a month's work days as rows of workdate, dayname and avetime, all strings, so an hours
 * value like "8.5" needs Double.parseDouble before it can be summed or averaged.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetAveTimeWorkByUid: the month's work days with avetime, the hours worked.
 */
public class BalanceWorkTime extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends DataBeanBase {
        private String workdate;
        private String dayname;
        private String avetime;

        public String getWorkdate() {
            return workdate;
        }

        public String getDayname() {
            return dayname;
        }

        public String getAvetime() {
            return avetime;
        }
    }
}
