package com.nordaro.stp.biz.main.car.inputCarNum;

import java.util.List;

/**
 * Answer of /Parking/APPParkCar/GetHistoryPayCars: the plates the user paid parking for before.
 */
public class HistoryCarBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String carCode;

        public String getCarCode() {
            return carCode;
        }
    }
}
