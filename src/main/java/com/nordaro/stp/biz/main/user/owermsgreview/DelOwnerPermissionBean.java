/*
 * Holds the delete-owner answer: a success flag and a message text, null when the answer gives
 * none.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

/**
 * Answer of /Permit/v2/Permit/DelUserAndFace.
 */
public class DelOwnerPermissionBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
