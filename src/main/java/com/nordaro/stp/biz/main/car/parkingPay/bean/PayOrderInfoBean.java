package com.nordaro.stp.biz.main.car.parkingPay.bean;

/**
 * Answer of /Parking/APPParkOrder/PayOrderInfoByLicensePlate: the trade no. to pay the plate's
 * parking with; code "002001" with errors when the plate has nothing to pay.
 */
public class PayOrderInfoBean {
    private String code;
    private boolean success;
    private String errors;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tradeNo;//离场交易号

        public String getTradeNo() {
            return tradeNo;
        }
    }
}
