/*
 * Holds the campus summary as a single DataBean of int counters. A counter reads 0 when the answer
 * omits it, so a missing value and a true zero look the same; data itself is null if the answer
 * has no data object.
 */
package com.nordaro.stp.biz.main.user.university.bean;

/**
 * Answer of /query/queryCombineCount: the campus counts of people, registrations, health-code
 * colours, abnormal temperatures and today's entries.
 */
public class AllDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userSum;
        private int registerTotal;
        private int green;
        private int yellow;
        private int red;
        private int bodyTempSum;
        private int entryRec;

        public int getUserSum() {
            return userSum;
        }

        public int getRegisterTotal() {
            return registerTotal;
        }

        public int getGreen() {
            return green;
        }

        public int getYellow() {
            return yellow;
        }

        public int getRed() {
            return red;
        }

        public int getBodyTempSum() {
            return bodyTempSum;
        }

        public int getEntryRec() {
            return entryRec;
        }
    }
}
