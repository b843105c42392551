/*
 * Reads the login outcome: success, with errors and message for a failure, and a nested data
 * object that carries the token. Its shape matches LoginByPhoneCodeBean and LoginByWXBean field
 * for field.
 */
package com.nordaro.stp.biz.login.bean;

/**
 * Answer of /Authorization/Token/LoginAsync (login by password); data.access is the user token.
 */
public class LoginByPasswordBean {
    private boolean success;
    private String errors;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access;

        public String getAccess() {
            return access;
        }
    }
}
