/*
 * Reports through success alone whether the plate left the history.
 */
package com.nordaro.stp.biz.main.car.inputCarNum;

/**
 * Answer of /Parking/APPParkCar/DeleteHistoryPayCar.
 */
public class DeleteCarBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
