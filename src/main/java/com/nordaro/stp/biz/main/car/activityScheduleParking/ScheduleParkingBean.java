package com.nordaro.stp.biz.main.car.activityScheduleParking;

/**
 * Answer of /Vehicle/Parking/GetEListByComplexID: data is the JSON text of the bookable
 * CarPlace[] of the complex.
 */
public class ScheduleParkingBean {
    private String data;

    public String getData() {
        return data;
    }
}
