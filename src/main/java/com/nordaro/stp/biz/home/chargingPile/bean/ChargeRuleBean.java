package com.nordaro.stp.biz.home.chargingPile.bean;

import java.util.List;

/**
 * Answer of chargingPile/queryChargingSTD: the durations a site sells, in hours, each with its fee
 * in yuan. code "1" is success.
 */
public class ChargeRuleBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int duration;
        private double fee;

        public int getDuration() {
            return duration;
        }

        public double getFee() {
            return fee;
        }
    }
}
