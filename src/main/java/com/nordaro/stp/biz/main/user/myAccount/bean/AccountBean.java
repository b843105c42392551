package com.nordaro.stp.biz.main.user.myAccount.bean;

/**
 * Answer of /ewallet/queryBanlance: data is the wallet balance in yuan.
 */
public class AccountBean {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
