package com.nordaro.stp.biz.main.user.userInfo;

/**
 * Answer of /User/v2/UserManage/SaveUserInfo: data 1 when the info was saved for review.
 */
public class SaveUserInfoBean {
    private boolean success;
    private String errors;
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public int getData() {
        return data;
    }
}
