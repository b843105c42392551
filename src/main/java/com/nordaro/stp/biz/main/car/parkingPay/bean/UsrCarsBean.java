package com.nordaro.stp.biz.main.car.parkingPay.bean;

import java.util.List;

/**
 * Answer of /Parking/APPParkCar/GetPayCars: the user's plates that parking can be paid for.
 */
public class UsrCarsBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String carCode;//车牌号

        public String getCarCode() {
            return carCode;
        }
    }
}
