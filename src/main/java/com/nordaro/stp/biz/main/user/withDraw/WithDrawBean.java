/*
 * Holds the withdraw answer: a success flag and a message text, null when the answer gives none.
 */
package com.nordaro.stp.biz.main.user.withDraw;

/**
 * Answer of /ewallet/createWithdraw.
 */
public class WithDrawBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
