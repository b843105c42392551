package com.nordaro.stp.biz.main.car.appointmentRecord;

import java.io.Serializable;

/**
 * Answer of /Vehicle/Parking/GetTopPay: the price of renewing a booking by the chosen hours.
 */
public class RenewalInfoBean {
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

    /**
     * hour renewed, money its parking fee and serviceMoney the service fee, in yuan.
     */
    public static class DataBean implements Serializable {
        private int hour;
        private double money;
        private double serviceMoney;

        public int getHour() {
            return hour;
        }

        public double getMoney() {
            return money;
        }

        public double getServiceMoney() {
            return serviceMoney;
        }
    }
}
