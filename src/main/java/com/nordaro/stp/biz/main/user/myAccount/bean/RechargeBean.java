package com.nordaro.stp.biz.main.user.myAccount.bean;

/**
 * Answer of /ewallet/createOrderNo: data is the new order number.
 */
public class RechargeBean {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
