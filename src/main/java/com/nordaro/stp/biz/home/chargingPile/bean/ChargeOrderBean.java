package com.nordaro.stp.biz.home.chargingPile.bean;

import java.io.Serializable;

/**
 * Answer of chargingPile/createOrder: the new charging order (duration in minutes, money in fen),
 * handed to the checkout screen in an Intent. code "1" is success.
 */
public class ChargeOrderBean {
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

    public static class DataBean implements Serializable {
        private String orderNo;
        private int duration;
        private double money;
        private String portId;
        private String siteId;

        public String getOrderNo() {
            return orderNo;
        }

        public int getDuration() {
            return duration;
        }

        public double getMoney() {
            return money;
        }

        public String getPortId() {
            return portId;
        }

        public String getSiteId() {
            return siteId;
        }
    }
}
