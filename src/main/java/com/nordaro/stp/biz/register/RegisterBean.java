/*
 * Registration reply holding a success flag and an errors string, read through getters.
 */
package com.nordaro.stp.biz.register;

/**
 * Answer of /User/UserManage/UserRegister.
 */
public class RegisterBean {
    private boolean success;
    private String errors;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }
}
