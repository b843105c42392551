/*
 * Holds one car record as nine String fields with matching getters and setters. Every value,
 * including times and states, is kept as raw text with no parsing or validation.
 */
package com.nordaro.stp.biz.main.car;

public class CarBean {

    private String FID;

    /**
     * CarBannerAdapter shows this value as the card's text.
     */
    private String FCODE;

    /**
     * CarBannerAdapter uses this value as the asset image file name; when it is null, the card
     * shows the no-car picture instead.
     */
    private String FBRAND;

    private String FMODELTYPE;

    private String FCOLOR;

    private String FAUDITSTATE;

    private String FCREATETIME;

    private String FLASTEDITTIME;

    private String FISENABLE;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFCODE() {
        return FCODE;
    }

    public void setFCODE(String FCODE) {
        this.FCODE = FCODE;
    }

    public String getFBRAND() {
        return FBRAND;
    }

    public void setFBRAND(String FBRAND) {
        this.FBRAND = FBRAND;
    }

    public String getFMODELTYPE() {
        return FMODELTYPE;
    }

    public void setFMODELTYPE(String FMODELTYPE) {
        this.FMODELTYPE = FMODELTYPE;
    }

    public String getFCOLOR() {
        return FCOLOR;
    }

    public void setFCOLOR(String FCOLOR) {
        this.FCOLOR = FCOLOR;
    }

    public String getFAUDITSTATE() {
        return FAUDITSTATE;
    }

    public void setFAUDITSTATE(String FAUDITSTATE) {
        this.FAUDITSTATE = FAUDITSTATE;
    }

    public String getFCREATETIME() {
        return FCREATETIME;
    }

    public void setFCREATETIME(String FCREATETIME) {
        this.FCREATETIME = FCREATETIME;
    }

    public String getFLASTEDITTIME() {
        return FLASTEDITTIME;
    }

    public void setFLASTEDITTIME(String FLASTEDITTIME) {
        this.FLASTEDITTIME = FLASTEDITTIME;
    }

    public String getFISENABLE() {
        return FISENABLE;
    }

    public void setFISENABLE(String FISENABLE) {
        this.FISENABLE = FISENABLE;
    }
}
