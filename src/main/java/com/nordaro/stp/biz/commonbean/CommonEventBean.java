package com.nordaro.stp.biz.commonbean;

/**
 * EventBus event shared by the screens: a code (num) saying what happened, e.g. 597 devices
 * changed, 598 user info changed, 599/600/... a payment result, and an optional message.
 */
public class CommonEventBean {
    private String str;
    private int num;

    public CommonEventBean(int num) {
        this.num = num;
    }

    public CommonEventBean(String str, int num) {
        this.str = str;
        this.num = num;
    }

    public String getStr() {
        return str;
    }

    public int getNum() {
        return num;
    }
}
