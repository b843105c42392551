/*
 * Holds one appointment record as plain strings: the vehicle, the complex, garage and space it is
 * booked into, the space owner's contact, the booked and gate times, fees, status flags and
 * remarks. The activity fills an array of these with Gson from the data string of the list
 * response, then reads the getters to filter and show records. Gson sets each field by matching
 * its exact name against a JSON key. Nothing here converts or checks values, so times, durations
 * and fees stay as whatever text the server sent.
 */
package com.nordaro.stp.biz.main.car.appointmentRecord;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole record be written into an Intent or Bundle. Every field
 * is a String, so no field needs extra handling to serialize.
 */
public class AppointmentRecorder implements Serializable {
    /**
     * The field names are the JSON keys. Renaming a field without a Gson name annotation makes
     * that value arrive as null after parsing.
     */
    private String FID;//	id
    /**
     * When the screen is opened for one auto order, this value is compared by exact string
     * equality, and the first record that matches is the only one shown.
     */
    private String FORDERNO;//	订单编号
    private String FCARINFOID;//	车辆信息ID
    private String FCARCODE;//	车牌编号
    private String FCARBRAND;//	车品牌
    private String FCAROWNERID;//	车主ID
    private String FCOMPLEXID;//	小区ID
    private String FCOMPLEXNAME;//	所属小区名称
    private String FPARKID;//	车库ID
    private String FPARKNAME;//	车库名称
    private String FPSPACEID;//	车位ID
    private String FPSPACECODE;//	车位号
    private String FPSOWNERID;//	车位主ID
    private String FPSOWNER;//	车位主
    private String FPSOPHONENUM;//	电话
    /**
     * Begin, end and gate times are kept as text. Ordering or arithmetic on them needs parsing
     * first, and nothing in this class parses them.
     */
    private String FBEGINTIME;//	起始时间
    private String FENDTIME;//结束时间
    private String FDUATION;//持续时间
    /**
     * Hourly and total fees are also text. Adding them without parsing would join the strings
     * rather than sum the numbers.
     */
    private String FHOURFEE;//每小时费用
    private String FFEE;//	费用
    private String FORDERSTATUS;//	订单状态
    private String FGATEBEGINTIME;//	车开启栏杆时间
    private String FGATEENDTIME;//	车闭合栏杆时间
    /**
     * The activity's filter treats only the exact string "1" as defaulted. A null, empty or any
     * other value keeps the record in the list.
     */
    private String FISDEFAULTER;//	是否违约状态,1表示违约
    private String FISAUTO;//	是否自动预约
    private String FORDERTYPE;//	订单类型
    private String FSTARTBILLINGTIME;// 开始计费时间
    private String FREMARK;//	备注
    private String FCREATETIME;//	创建时间

    public String getFID() {
        return FID;
    }

    /**
     * Gson writes fields directly by reflection, so these setters are not on the parsing path.
     * They only serve code that builds or edits a record by hand.
     */
    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFORDERNO() {
        return FORDERNO;
    }

    public void setFORDERNO(String FORDERNO) {
        this.FORDERNO = FORDERNO;
    }

    public String getFCARINFOID() {
        return FCARINFOID;
    }

    public void setFCARINFOID(String FCARINFOID) {
        this.FCARINFOID = FCARINFOID;
    }

    public String getFCARCODE() {
        return FCARCODE;
    }

    public void setFCARCODE(String FCARCODE) {
        this.FCARCODE = FCARCODE;
    }

    public String getFCARBRAND() {
        return FCARBRAND;
    }

    public void setFCARBRAND(String FCARBRAND) {
        this.FCARBRAND = FCARBRAND;
    }

    public String getFCAROWNERID() {
        return FCAROWNERID;
    }

    public void setFCAROWNERID(String FCAROWNERID) {
        this.FCAROWNERID = FCAROWNERID;
    }

    public String getFCOMPLEXID() {
        return FCOMPLEXID;
    }

    public void setFCOMPLEXID(String FCOMPLEXID) {
        this.FCOMPLEXID = FCOMPLEXID;
    }

    public String getFCOMPLEXNAME() {
        return FCOMPLEXNAME;
    }

    public void setFCOMPLEXNAME(String FCOMPLEXNAME) {
        this.FCOMPLEXNAME = FCOMPLEXNAME;
    }

    public String getFPARKID() {
        return FPARKID;
    }

    public void setFPARKID(String FPARKID) {
        this.FPARKID = FPARKID;
    }

    public String getFPARKNAME() {
        return FPARKNAME;
    }

    public void setFPARKNAME(String FPARKNAME) {
        this.FPARKNAME = FPARKNAME;
    }

    public String getFPSPACEID() {
        return FPSPACEID;
    }

    public void setFPSPACEID(String FPSPACEID) {
        this.FPSPACEID = FPSPACEID;
    }

    public String getFPSPACECODE() {
        return FPSPACECODE;
    }

    public void setFPSPACECODE(String FPSPACECODE) {
        this.FPSPACECODE = FPSPACECODE;
    }

    public String getFPSOWNERID() {
        return FPSOWNERID;
    }

    public void setFPSOWNERID(String FPSOWNERID) {
        this.FPSOWNERID = FPSOWNERID;
    }

    public String getFPSOWNER() {
        return FPSOWNER;
    }

    public void setFPSOWNER(String FPSOWNER) {
        this.FPSOWNER = FPSOWNER;
    }

    public String getFPSOPHONENUM() {
        return FPSOPHONENUM;
    }

    public void setFPSOPHONENUM(String FPSOPHONENUM) {
        this.FPSOPHONENUM = FPSOPHONENUM;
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

    public String getFDUATION() {
        return FDUATION;
    }

    public void setFDUATION(String FDUATION) {
        this.FDUATION = FDUATION;
    }

    public String getFHOURFEE() {
        return FHOURFEE;
    }

    public void setFHOURFEE(String FHOURFEE) {
        this.FHOURFEE = FHOURFEE;
    }

    public String getFFEE() {
        return FFEE;
    }

    public void setFFEE(String FFEE) {
        this.FFEE = FFEE;
    }

    public String getFORDERSTATUS() {
        return FORDERSTATUS;
    }

    public void setFORDERSTATUS(String FORDERSTATUS) {
        this.FORDERSTATUS = FORDERSTATUS;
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

    public String getFISDEFAULTER() {
        return FISDEFAULTER;
    }

    public void setFISDEFAULTER(String FISDEFAULTER) {
        this.FISDEFAULTER = FISDEFAULTER;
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

    public String getFSTARTBILLINGTIME() {
        return FSTARTBILLINGTIME;
    }

    public void setFSTARTBILLINGTIME(String FSTARTBILLINGTIME) {
        this.FSTARTBILLINGTIME = FSTARTBILLINGTIME;
    }

    public String getFREMARK() {
        return FREMARK;
    }

    public void setFREMARK(String FREMARK) {
        this.FREMARK = FREMARK;
    }

    /**
     * Creation time comes back as the raw server text, with no formatting applied.
     */
    public String getFCREATETIME() {
        return FCREATETIME;
    }

    public void setFCREATETIME(String FCREATETIME) {
        this.FCREATETIME = FCREATETIME;
    }
}
