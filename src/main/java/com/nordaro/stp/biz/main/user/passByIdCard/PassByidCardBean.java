/*
 * Holds the ID-card binding answer: a success flag and an errors text, null when the answer gives
 * none.
 */
package com.nordaro.stp.biz.main.user.passByIdCard;

/**
 * Answer of /User/UserManage/SetUserIdCard.
 */
public class PassByidCardBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
