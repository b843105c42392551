package com.nordaro.stp.biz.main.car.checkoutCounter;

/**
 * Answer of /ewallet/createConsumeMoneyLog: a payment from the wallet balance.
 */
public class AccountPayBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
