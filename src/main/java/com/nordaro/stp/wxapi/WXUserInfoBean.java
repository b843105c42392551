/*
 * Carries the WeChat user's profile from the answer: eight fields, read-only through getters, with
 * toString listing every one of them.
 */
package com.nordaro.stp.wxapi;

import java.io.Serializable;

/**
 * WeChat's sns/userinfo answer. Serializable because it is passed on in an Intent.
 */
public class WXUserInfoBean implements Serializable {
    private String openid;
    private String nickname;
    /**
     * Sex is kept as a number rather than a string, so the field is an int and stays 0 when
     * nothing sets it.
     */
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public String toString() {
        // Each string field is quoted, so a null shows as 'null' and an empty value as ''.
        return "WXUserInfoBean{openid='" + openid + "', nickname='" + nickname + "', sex=" + sex + ", province='" + province
                + "', city='" + city + "', country='" + country + "', headimgurl='" + headimgurl + "', unionid='" + unionid + "'}";
    }
}
