package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * The month's days with a missed punch (AttendanceCountActivity asks GetWorkCardUid for them).
 */
public class LostCard extends BaseBean {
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
