package com.nordaro.stp.biz.main.car;

import java.util.List;

/**
 * Answer of /Vehicle/Car/GetListByUserID: the signed-in user's cars.
 */
public class CarBean2 {
    private List<CarBean> data;

    public List<CarBean> getData() {
        return data;
    }
}
