package com.nordaro.stp.biz.main.car.bookingaparkingplace;

import java.util.List;

/**
 * Answer of /Vehicle/Parking/GetLeaseTimesLot: the place's lease times of the coming days.
 */
public class CarPlaceTimeInfoBean {
    private List<CarPlaceTimeInfo> data;

    public List<CarPlaceTimeInfo> getData() {
        return data;
    }
}
