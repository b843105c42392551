package com.nordaro.stp.biz.main.user.setting;

/**
 * Answer of /User/UserManage/CancelUser: data 1 when the account was cancelled.
 */
public class UnregistBean {
    private boolean success;
    private String message;
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
