/*
 * Same shape as Late, with earlytime in place of latertime: strings only, kept as received, with
 * no conversion to a duration or check against the shift end.
 */
package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetEarlyByUid: the month's days left early, earlytime how early.
 */
public class LeaveEarly extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends DataBeanBase {
        private String workdate;
        private String dayname;
        private String earlytime;

        public String getWorkdate() {
            return workdate;
        }

        public String getDayname() {
            return dayname;
        }

        public String getEarlytime() {
            return earlytime;
        }
    }
}
