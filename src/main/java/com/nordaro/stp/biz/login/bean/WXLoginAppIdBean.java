package com.nordaro.stp.biz.login.bean;

/**
 * Answer of /ThirdPartySignIn/WXOpenId/GetWXOpenId: the WeChat access token and openid for an
 * authorisation code.
 */
public class WXLoginAppIdBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
