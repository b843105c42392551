/*
 * Gson fills this from the charging-list answer: a string code and message, and a list of orders,
 * each with its number and site name.
 */
package com.nordaro.stp.biz.home.chargingPile.bean;

import java.util.List;

/**
 * Answer of chargingPile/queryChargingList: the user's orders that are charging now. code "1" is
 * success.
 */
public class ChargingBean {
    /**
     * A string, so test it with "1".equals(code), not with ==.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String siteName;

        public String getOrderNo() {
            return orderNo;
        }

        public String getSiteName() {
            return siteName;
        }
    }
}
