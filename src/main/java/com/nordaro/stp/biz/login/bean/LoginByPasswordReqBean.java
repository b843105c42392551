/*
 * Carries the inputs of a password login (account, password, a uuid and vcode pair, and an
 * optional token). All values are set once through a constructor, since the class has no getters
 * or setters.
 */
package com.nordaro.stp.biz.login.bean;

/**
 * 功能：登录请求体
 */

public class LoginByPasswordReqBean {

    private String account;

    private String password;

    private String uuid;

    private String vcode;

    private String token;

    public LoginByPasswordReqBean(String account, String password, String uuid, String vcode, String token) {
        this.account = account;
        this.password = password;
        this.uuid = uuid;
        this.vcode = vcode;
        this.token = token;
    }

    /**
     * This overload is for requests without a token, which then stays null.
     */
    public LoginByPasswordReqBean(String account, String password, String uuid, String vcode) {
        this.account = account;
        this.password = password;
        this.uuid = uuid;
        this.vcode = vcode;
    }
}
