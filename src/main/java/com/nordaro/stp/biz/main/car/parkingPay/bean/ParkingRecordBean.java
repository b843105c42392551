/*
 * Reads one page of paid parking orders as a list of rows beside success and message. The class
 * holds no page number or total, so whether more pages exist can only be judged from the rows
 * returned, for example an empty list.
 */
package com.nordaro.stp.biz.main.car.parkingPay.bean;

import java.util.List;

/**
 * Answer of /Parking/APPParkOrder/GetHistoryTrande: one page of the user's paid parking orders.
 */
public class ParkingRecordBean {
    private boolean success;
    private String message;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;//订单号
        private String carCode;//车牌号
        private String startTime;//入场时间
        private String stopTime;//停车时长
        /**
         * fee is a double, unlike the text fields around it.
         */
        private double fee;//停车费用

        public String getOrderNo() {
            return orderNo;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public double getFee() {
            return fee;
        }
    }
}
