package com.nordaro.stp.biz.main.car.confirmOrder;

/**
 * Answer of /Vehicle/Parking/CountRate2Fee: data is the service fee on the order, in yuan.
 */
public class ServerFeeBean {
    private boolean success;
    private float data;

    public boolean isSuccess() {
        return success;
    }

    public float getData() {
        return data;
    }
}
