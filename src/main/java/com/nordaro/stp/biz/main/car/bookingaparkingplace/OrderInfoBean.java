package com.nordaro.stp.biz.main.car.bookingaparkingplace;

/**
 * Answer of /Vehicle/Parking/Book: data is the JSON text of the new OrderInfo.
 */
public class OrderInfoBean {
    private boolean success;
    private String errors;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getData() {
        return data;
    }
}
