package com.nordaro.stp.biz.main.car.bookingaparkingplace;

/**
 * Answer of /Vehicle/Parking/GetNowCanStopInfo: the hours the place can still be booked.
 */
public class BookTimeInfoBean {
    private boolean success;
    private String errors;
    private String message;
    private BookingTimeInfo data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public BookingTimeInfo getData() {
        return data;
    }
}
