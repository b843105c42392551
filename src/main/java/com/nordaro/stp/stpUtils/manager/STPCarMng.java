/*
 * Process-wide in-memory holder for the current list of CarBean objects, created lazily through
 * double-checked locking.
 */
package com.nordaro.stp.stpUtils.manager;

import com.nordaro.stp.biz.main.car.CarBean;

import java.util.ArrayList;
import java.util.List;

public class STPCarMng {
    private static volatile STPCarMng mInstance = null;
    String key_json_car = "key_json_car";
    List<CarBean> carBeans  ;

    public static STPCarMng getInstance() {
        if (mInstance == null) {
            synchronized (STPCarMng.class) {
                if (mInstance == null) {
                    mInstance = new STPCarMng();
                }
            }
        }
        return mInstance;
    }

    private STPCarMng(){

    }


    /**
     * Never returns null: a missing list is replaced by an empty ArrayList that is kept, so items
     * added to the returned list stay in the holder.
     */
    public List<CarBean> getCarBeans() {
        if (carBeans == null) {
            carBeans = new ArrayList<CarBean>();
        }
        return carBeans;
    }

    /**
     * Stores the caller's reference; passing null makes the next getCarBeans start a fresh empty
     * list.
     */
    public void setCarBeans(List<CarBean> carBeanList) {
        this.carBeans = carBeanList;
    }

}
