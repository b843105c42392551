/*
 * Holds the token, openid and unionid of the answer; with private fields and no setters, only
 * reflection can fill them.
 */
package com.nordaro.stp.wxapi;

/**
 * WeChat's sns/oauth2/access_token answer.
 */
public class WXAccessTokenBean {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
