package com.nordaro.stp.biz.main.pedestrian.attendance.bean;

import java.util.List;

/**
 * Answer of /Attendance/WorkManage/GetWorkRule: the community's attendance rule. isNeedWork 1 when
 * attendance is on; workDays/restDays are weekday numbers; beginTime/endTime the default shift.
 */
public class AttendanceRule {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isNeedWork;
        private List<Integer> workDays;
        private List<Integer> restDays;
        private String beginTime;
        private String endTime;

        public int getIsNeedWork() {
            return isNeedWork;
        }

        public List<Integer> getWorkDays() {
            return workDays;
        }

        public List<Integer> getRestDays() {
            return restDays;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
