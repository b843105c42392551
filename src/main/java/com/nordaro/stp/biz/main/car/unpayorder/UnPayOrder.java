/*
 * Holds one unpaid order's fields as Strings, with plain getters and setters and no logic.
 */
package com.nordaro.stp.biz.main.car.unpayorder;

/**
 * Unlike OverTimeOrderDetail, it does not implement Serializable, so it cannot be passed to
 * putExtra as a Serializable.
 */
public class UnPayOrder {
    private String FID;

    private String FORDERNO;

    private String FCARCODE;

    private String FDUATION;

    private String FFEE;

    /**
     * FISAUTO is stored as a String, not a boolean.
     */
    private String FISAUTO;

    private String FORDERTYPE;

    public String getFCREATETIME() {
        return FCREATETIME;
    }

    public void setFCREATETIME(String FCREATETIME) {
        this.FCREATETIME = FCREATETIME;
    }

    private String FCREATETIME;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }
    public String getFORDERNO() {
        return FORDERNO;
    }

    public void setFORDERNO(String FORDERNO) {
        this.FORDERNO = FORDERNO;
    }
    public String getFCARCODE() {
        return FCARCODE;
    }

    public void setFCARCODE(String FCARCODE) {
        this.FCARCODE = FCARCODE;
    }
    public String getFDUATION() {
        return FDUATION;
    }

    public void setFDUATION(String FDUATION) {
        this.FDUATION = FDUATION;
    }
    /**
     * Returns the fee as the text that was stored, or null until setFFEE is called.
     */
    public String getFFEE() {
        return FFEE;
    }

    public void setFFEE(String FFEE) {
        this.FFEE = FFEE;
    }
    public String getFISAUTO() {
        return FISAUTO;
    }

    public void setFISAUTO(String FISAUTO) {
        this.FISAUTO = FISAUTO;
    }
    public String getFORDERTYPE() {
        return FORDERTYPE;
    }

    public void setFORDERTYPE(String FORDERTYPE) {
        this.FORDERTYPE = FORDERTYPE;
    }

}
