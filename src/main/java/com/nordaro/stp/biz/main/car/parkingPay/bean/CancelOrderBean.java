package com.nordaro.stp.biz.main.car.parkingPay.bean;

/**
 * Answer of /Parking/APPParkOrder/CancelOrder: data 1 when the order was cancelled.
 */
public class CancelOrderBean {
    private boolean success;
    private String message;
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
