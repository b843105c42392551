/*
 * Declares a presenter with one public no-argument method, call, whose body is empty.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

public class RentalRecorderPresenter {
    public void call() {
    }
}
