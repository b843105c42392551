package com.nordaro.stp.biz.main.car.checkoutCounter;

/**
 * Answer of the pay platform (/FCSP/Pay/GetwxPayParam, GetAlipayParam, Withdraw): message holds
 * the JSON text of WXPayOrderInfo for WeChat, the order string for Alipay.
 */
public class WXPayResponseBean {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
