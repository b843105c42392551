package com.nordaro.stp.biz.login.bean;

import com.nordaro.stp.base.STPBaseBean;

/**
 * Answer of /User/UserManage/SendPhoneCode; code is the SMS gateway's answer, e.g.
 * "isv.BUSINESS_LIMIT_CONTROL" when too many codes were sent.
 */
public class GetVerifyCodeBean extends STPBaseBean {
    private boolean success;
    private String errors;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }
}
