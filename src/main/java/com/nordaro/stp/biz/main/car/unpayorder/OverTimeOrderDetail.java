/*
 * Holds one order record as plain String properties with getters and setters and no logic. Times
 * and fees are kept as text, so any parsing or arithmetic is left to the code that reads them. It
 * implements Serializable, so an instance can travel in an Intent extra or a Bundle.
 */
package com.nordaro.stp.biz.main.car.unpayorder;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming fields or public members makes earlier serialized instances fail with
 * InvalidClassException.
 */
public class OverTimeOrderDetail implements Serializable {
    private String FWENDTIME;
    /**
     * Fields never set stay null, so every getter here can return null, and code that displays or
     * parses a value must check for it.
     */
    private String FID;
    private String FDUATION;//停车时间
    private String FHOURS;
    private String FOVERTIME;//超时时长
    private String FOVERFEE;//超时费用
    private String FPERHOURFEE2;

    /**
     * Each getter and setter only reads or writes its field, with no null or format check.
     */
    public String getFPSPACEID() {
        return FPSPACEID;
    }

    public void setFPSPACEID(String FPSPACEID) {
        this.FPSPACEID = FPSPACEID;
    }

    private String FPSPACEID;
    private String FCARCODE;//车牌
    private String FUSERID;//用户ID
    private String FGATEBEGINTIME;//出入场闸口开始时间
    private String FGATEENDTIME;//出入场闸口结束时间
    private String FSTARTBILLINGTIME;//开始计费时间
    private String FENDTIME;//停车结束时间
    private String FBEGINTIME;//停车开始时间

    private String FORDERPAYTYPEID;//支付类型
    private String FPAYTIME;//支付时间
    private String FPAYSTATUS;//付款状态
    private String FPARKNAME;    //停车场名称
    private String FTRADENO;    //流水号
    private String FORDERNO;    //订单号
    private String FCOMPLEXNAME;    //小区名

    /**
     * FPSPACECODE is a separate field from FPSPACEID, and each has its own pair of accessors.
     */
    public String getFPSPACECODE() {
        return FPSPACECODE;
    }

    public void setFPSPACECODE(String FPSPACECODE) {
        this.FPSPACECODE = FPSPACECODE;
    }

    private String FPSPACECODE;
    private String FCREATETIME;
    private String FREMARK;
    private String FWBEGINTIME;
    private String FOPTOR;
    private String FOPTORCODE;

    /**
     * Returned exactly as stored; like the other time fields, it is never converted to a date type
     * here.
     */
    public String getFSTARTBILLINGTIME() {
        return FSTARTBILLINGTIME;
    }

    public void setFSTARTBILLINGTIME(String FSTARTBILLINGTIME) {
        this.FSTARTBILLINGTIME = FSTARTBILLINGTIME;
    }

    public String getFPARKNAME() {
        return FPARKNAME;
    }

    public void setFPARKNAME(String FPARKNAME) {
        this.FPARKNAME = FPARKNAME;
    }


    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }


    public String getFUSERID() {
        return FUSERID;
    }

    public void setFUSERID(String FUSERID) {
        this.FUSERID = FUSERID;
    }


    public String getFORDERNO() {
        return FORDERNO;
    }

    public void setFORDERNO(String FORDERNO) {
        this.FORDERNO = FORDERNO;
    }


    public String getFTRADENO() {
        return FTRADENO;
    }

    public void setFTRADENO(String FTRADENO) {
        this.FTRADENO = FTRADENO;
    }


    /**
     * Returned as text, so compare it only after parsing, because string order puts "10" before
     * "9".
     */
    public String getFOVERTIME() {
        return FOVERTIME;
    }

    public void setFOVERTIME(String FOVERTIME) {
        this.FOVERTIME = FOVERTIME;
    }


    public String getFHOURS() {
        return FHOURS;
    }

    public void setFHOURS(String FHOURS) {
        this.FHOURS = FHOURS;
    }


    public String getFPERHOURFEE2() {
        return FPERHOURFEE2;
    }

    public void setFPERHOURFEE2(String FPERHOURFEE2) {
        this.FPERHOURFEE2 = FPERHOURFEE2;
    }


    /**
     * Fees are Strings too, so summing them needs explicit parsing; + on two of them joins the
     * text instead of adding.
     */
    public String getFOVERFEE() {
        return FOVERFEE;
    }

    public void setFOVERFEE(String FOVERFEE) {
        this.FOVERFEE = FOVERFEE;
    }


    public String getFPAYSTATUS() {
        return FPAYSTATUS;
    }

    public void setFPAYSTATUS(String FPAYSTATUS) {
        this.FPAYSTATUS = FPAYSTATUS;
    }


    public String getFPAYTIME() {
        return FPAYTIME;
    }

    public void setFPAYTIME(String FPAYTIME) {
        this.FPAYTIME = FPAYTIME;
    }


    public String getFORDERPAYTYPEID() {
        return FORDERPAYTYPEID;
    }

    public void setFORDERPAYTYPEID(String FORDERPAYTYPEID) {
        this.FORDERPAYTYPEID = FORDERPAYTYPEID;
    }


    public String getFOPTORCODE() {
        return FOPTORCODE;
    }

    public void setFOPTORCODE(String FOPTORCODE) {
        this.FOPTORCODE = FOPTORCODE;
    }


    public String getFOPTOR() {
        return FOPTOR;
    }

    public void setFOPTOR(String FOPTOR) {
        this.FOPTOR = FOPTOR;
    }


    public String getFCREATETIME() {
        return FCREATETIME;
    }

    public void setFCREATETIME(String FCREATETIME) {
        this.FCREATETIME = FCREATETIME;
    }


    public String getFREMARK() {
        return FREMARK;
    }

    public void setFREMARK(String FREMARK) {
        this.FREMARK = FREMARK;
    }


    public String getFWBEGINTIME() {
        return FWBEGINTIME;
    }

    public void setFWBEGINTIME(String FWBEGINTIME) {
        this.FWBEGINTIME = FWBEGINTIME;
    }


    public String getFWENDTIME() {
        return FWENDTIME;
    }

    public void setFWENDTIME(String FWENDTIME) {
        this.FWENDTIME = FWENDTIME;
    }

    public String getFCARCODE() {
        return FCARCODE;
    }

    public void setFCARCODE(String FCARCODE) {
        this.FCARCODE = FCARCODE;
    }


    public String getFBEGINTIME() {
        return FBEGINTIME;
    }

    public void setFBEGINTIME(String FBEGINTIME) {
        this.FBEGINTIME = FBEGINTIME;
    }


    public String getFENDTIME() {
        return FENDTIME;
    }

    public void setFENDTIME(String FENDTIME) {
        this.FENDTIME = FENDTIME;
    }


    /**
     * Accessor names copy the field spelling exactly, including FDUATION, which matters to any
     * mapping that pairs properties by name.
     */
    public String getFDUATION() {
        return FDUATION;
    }

    public void setFDUATION(String FDUATION) {
        this.FDUATION = FDUATION;
    }

    public String getFGATEBEGINTIME() {
        return FGATEBEGINTIME;
    }

    public void setFGATEBEGINTIME(String FGATEBEGINTIME) {
        this.FGATEBEGINTIME = FGATEBEGINTIME;
    }


    public String getFGATEENDTIME() {
        return FGATEENDTIME;
    }

    public void setFGATEENDTIME(String FGATEENDTIME) {
        this.FGATEENDTIME = FGATEENDTIME;
    }

    /**
     * No equals or hashCode is defined, so two instances holding the same values are not equal.
     */
    public String getFCOMPLEXNAME() {
        return FCOMPLEXNAME;
    }

    public void setFCOMPLEXNAME(String FCOMPLEXNAME) {
        this.FCOMPLEXNAME = FCOMPLEXNAME;
    }
}
