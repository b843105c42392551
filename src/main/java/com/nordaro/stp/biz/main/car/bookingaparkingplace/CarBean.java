package com.nordaro.stp.biz.main.car.bookingaparkingplace;

import java.util.List;

/**
 * Answer of /Vehicle/Car/GetListByUserID as the booking screen reads it: the user's cars.
 */
public class CarBean {
    private List<Car> data;

    public List<Car> getData() {
        return data;
    }
}
