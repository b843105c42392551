/*
 * Declares the same six String fields and accessors as CarPlaceTimeInfo but is a separate class,
 * not a subclass, so neither type can be used where the other is expected.
 */
package com.nordaro.stp.biz.main.car.bookingaparkingplace;

/**
 * 车位时间信息
 * 
 */
public class LeastTime {
    /**
     * All fields start null and accept any text; values moving to or from CarPlaceTimeInfo must be
     * copied field by field.
     */
    private String FID;
    private String FTYPE;
    private String FBEGIN;
    private String FEND;
    private String FSTATUS;
    private String FSORT;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFTYPE() {
        return FTYPE;
    }

    public void setFTYPE(String FTYPE) {
        this.FTYPE = FTYPE;
    }

    public String getFBEGIN() {
        return FBEGIN;
    }

    public void setFBEGIN(String FBEGIN) {
        this.FBEGIN = FBEGIN;
    }

    public String getFEND() {
        return FEND;
    }

    public void setFEND(String FEND) {
        this.FEND = FEND;
    }

    public String getFSTATUS() {
        return FSTATUS;
    }

    public void setFSTATUS(String FSTATUS) {
        this.FSTATUS = FSTATUS;
    }

    public String getFSORT() {
        return FSORT;
    }

    public void setFSORT(String FSORT) {
        this.FSORT = FSORT;
    }
}
