/*
 * Password-change reply holding a success flag and an errors string, read through getters.
 */
package com.nordaro.stp.biz.resetPassword;

/**
 * Answer of /User/UserManage/EditPwd.
 */
public class ResetPasswordBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
