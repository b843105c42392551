/*
 * Serializable bean carrying one vehicle's stored record as nine String fields read and written
 * through plain accessors, with no checks or derived values. No serialVersionUID is declared, so
 * the runtime derives one from the class structure, and changing its fields changes that value.
 */
package com.nordaro.stp.biz.main.car.bookingaparkingplace;

import java.io.Serializable;

/**
 *
 *完善车辆信息实体
 */
public class Car implements Serializable {
    /**
     * 车辆ID
     * */
    private String FID;
    /**
     * 车牌号码
     * */
    private String FCODE;
    /**
     * 品牌名称
     * */
    private String FBRAND;
    /**
     * 车型名称
     * */
    private String FMODELTYPE;
    /**
     * 车辆颜色
     *
     * */
    private String FCOLOR;
    /**
     *
     *  认证状态
     */
    private String FAUDITSTATE;
    /**
     *
     * 创建时间
     *
     * */
    private String FCREATETIME;
    /**
     *最后修改时间
     *
     * */
    private String FLASTEDITTIME;
    /**
     * Like every field here, it is a String that stays null until set, and nothing limits the
     * values it may hold.
     */
    private String FISENABLE;

    /**
     * java.beans keeps a name unchanged when its first two letters are capitals, so this getter
     * and its peers expose bean properties named FID, FCODE and so on, matching the fields.
     */
    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        // The parameter has the field's name, so this. is required; without it the parameter would
        // be assigned to itself and the field would stay unchanged.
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
