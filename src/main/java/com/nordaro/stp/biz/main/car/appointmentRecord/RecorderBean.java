package com.nordaro.stp.biz.main.car.appointmentRecord;

/**
 * Answer of /Vehicle/Parking/GetListByUserID (data: the JSON text of AppointmentRecorder[]) and of
 * /Vehicle/Parking/Cancel.
 */
public class RecorderBean {
    private boolean success;
    private String message;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
