/*
 * Read-only holder of what WeChat returned for one prepay order. retcode and retmsg give the
 * outcome, and appid, partnerid, prepayid, package, noncestr, timestamp and sign are the values a
 * WeChat client pay request is built from.
 */
package com.nordaro.stp.biz.main.car.checkoutCounter;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's prepay parameters inside WXPayResponseBean.message; retcode 0 means the order was made.
 */
public class WXPayOrderInfo {
    private int retcode;
    private String retmsg;
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX and SerializedName maps the JSON
     * key to it.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
