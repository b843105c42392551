package com.nordaro.stp.biz.home.chargingPile.bean;

/**
 * Answer of chargingPile/queryOrderState; data is the order's state, "2" once the pile has
 * started.
 */
public class OrderStateBean {
    private String data;

    public String getData() {
        return data;
    }
}
