/*
 * Mutable bean holding booking time values for today, tomorrow and the dat day, plus a total and a
 * now value. Setters fill it and getters read it back, and it does no calculation or validation of
 * its own.
 */
package com.nordaro.stp.biz.main.car.bookingaparkingplace;

/**
 * 预约时间信息
 * 
 */
public class BookingTimeInfo {
    /**
     * The end and left hours for each day are stored as Strings, so any text is accepted and
     * nothing here parses or range-checks them.
     */
    private String todayEndHour;
    private String todayLeftHour;
    private String tommorrowEndHour;
    private String tommorrowLeftHour;
    private String datEndHour;
    private String datLeftHour;
    /**
     * totalLeftHour is a separate int that no setter derives from, or keeps in step with, the
     * three left-hour Strings; it stays 0 unless set explicitly.
     */
    private int totalLeftHour;
    private double now;

    public String getTodayEndHour() {
        return todayEndHour;
    }

    public void setTodayEndHour(String todayEndHour) {
        this.todayEndHour = todayEndHour;
    }

    public String getTodayLeftHour() {
        return todayLeftHour;
    }

    public void setTodayLeftHour(String todayLeftHour) {
        this.todayLeftHour = todayLeftHour;
    }

    public String getTommorrowEndHour() {
        return tommorrowEndHour;
    }

    public void setTommorrowEndHour(String tommorrowEndHour) {
        this.tommorrowEndHour = tommorrowEndHour;
    }

    public String getTommorrowLeftHour() {
        return tommorrowLeftHour;
    }

    public void setTommorrowLeftHour(String tommorrowLeftHour) {
        this.tommorrowLeftHour = tommorrowLeftHour;
    }

    public String getDatEndHour() {
        return datEndHour;
    }

    public void setDatEndHour(String datEndHour) {
        this.datEndHour = datEndHour;
    }

    public String getDatLeftHour() {
        return datLeftHour;
    }

    public void setDatLeftHour(String datLeftHour) {
        this.datLeftHour = datLeftHour;
    }

    public int getTotalLeftHour() {
        return totalLeftHour;
    }

    public void setTotalLeftHour(int totalLeftHour) {
        this.totalLeftHour = totalLeftHour;
    }

    public double getNow() {
        return now;
    }

    public void setNow(double now) {
        this.now = now;
    }
}
