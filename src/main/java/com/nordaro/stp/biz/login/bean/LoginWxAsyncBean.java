package com.nordaro.stp.biz.login.bean;

/**
 * Answer of /Authorization/Token/LoginWXAsync; errors holds "405" when the WeChat account has no
 * phone bound yet, "406" when the authorisation failed; else data.access is the user token.
 */
public class LoginWxAsyncBean {
    private String errors;
    private DataBean data;

    public String getErrors() {
        return errors;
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
