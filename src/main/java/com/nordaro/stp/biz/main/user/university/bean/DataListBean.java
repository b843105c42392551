/*
 * Holds one page of campus people: data has total, pages and a list of ListBean rows. Every row
 * value is a String, temperature included, so codes are compared as text and bodyTemp is parsed
 * before numeric use. heathCode black is "0" while the other colours have two digits, so each
 * value must be matched exactly.
 */
package com.nordaro.stp.biz.main.user.university.bean;

import java.util.List;

/**
 * Answer of the campus lists (/query/getAllCodeInfoApi, getAllEntranceNumApi, getTemAnomallyApi):
 * one page of people. tempOver "0" normal; heathCode "0" black, "01" green, "02"
 * yellow, "03" red.
 */
public class DataListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int pages;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String realName;
            private String areaName;
            private String className;
            private String bodyTemp;
            private String recordTime;
            /**
             * Compare as "0".equals(tempOver) so a null value does not throw.
             */
            private String tempOver;
            private String heathCode;

            public String getRealName() {
                return realName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getClassName() {
                return className;
            }

            public String getBodyTemp() {
                return bodyTemp;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public String getTempOver() {
                return tempOver;
            }

            public String getHeathCode() {
                return heathCode;
            }
        }
    }
}
