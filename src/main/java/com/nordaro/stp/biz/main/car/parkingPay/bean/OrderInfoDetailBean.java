/*
 * Reads a paid order's receipt, nested under data beside success and message. Every receipt value
 * is kept as text except fee, which is a double, so times and the stop duration reach the screen
 * preformatted and nothing here parses them.
 */
package com.nordaro.stp.biz.main.car.parkingPay.bean;

/**
 * Answer of /Parking/APPParkOrder/GetPayOrderInfo: the receipt of a paid parking order.
 */
public class OrderInfoDetailBean {
    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String parkName;//停车场名称
        /**
         * A double, so format it before display; 12.5 would otherwise print as 12.5 rather than
         * 12.50.
         */
        private double fee;//订单金额
        private String carCode;//车牌号
        private String beginTime;//入场时间
        private String stopTime;//停车时长
        private String createTime;//订单创建时间
        private String payTime;//支付时间
        private String leaveTime;//离场时间
        /**
         * Kept as text only; the class holds no separate code for the payment method.
         */
        private String payTypeName;//支付方式

        public String getParkName() {
            return parkName;
        }

        public double getFee() {
            return fee;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public String getPayTypeName() {
            return payTypeName;
        }
    }
}
