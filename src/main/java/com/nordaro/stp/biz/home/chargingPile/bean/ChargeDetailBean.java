/*
 * Gson fills this from the order-detail answer. The code and message sit at the top level, and the
 * order's fields sit inside data.
 */
package com.nordaro.stp.biz.home.chargingPile.bean;

/**
 * Answer of chargingPile/queryInfo: a charging order (duration in minutes, money in fen, createTime
 * "yyyy-MM-dd HH:mm:ss"). code "1" is success.
 */
public class ChargeDetailBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String siteName;
        private String siteCode;
        private String portId;
        /**
         * Minutes as an int, e.g. 90 is one and a half hours. A field missing from the JSON gives
         * 0.
         */
        private int duration;
        /**
         * Fen as an int, so 350 stands for 3.50 yuan. Divide by 100 to show yuan.
         */
        private int money;
        private String createTime;

        public String getSiteName() {
            return siteName;
        }

        public String getSiteCode() {
            return siteCode;
        }

        public String getPortId() {
            return portId;
        }

        public int getDuration() {
            return duration;
        }

        public int getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
