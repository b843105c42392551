package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetWorkStatisticsByUid: one count per statisticstype, "1"
 * average hours, "2" attendance days, "3" rest days, "4" missed punches, "5" late, "6" early,
 * "7" absent.
 */
public class AttendanceStatistics {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String statisticstype;
        private String statisticscount;

        public String getStatisticstype() {
            return statisticstype;
        }

        public String getStatisticscount() {
            return statisticscount;
        }
    }
}
