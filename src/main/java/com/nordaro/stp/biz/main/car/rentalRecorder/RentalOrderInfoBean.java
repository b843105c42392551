/*
 * Holds one rental order record as thirty-one String properties, each read and written through a
 * plain getter and setter pair with no validation, conversion or side effects. Values stay null
 * until set, and a setter stores whatever reference it receives, including null or an empty
 * string. Times, fees and flags alike are kept as text, so any parsing, comparison or arithmetic
 * is left to the code that reads them.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every field null
 * and is filled one setter at a time; nothing here requires any field to be set before it is read.
 */
public class RentalOrderInfoBean {

    /**
     * Each field name matches its accessor suffix exactly, for example FID pairs with getFID and
     * setFID, so renaming one side means renaming the whole pair.
     */
    private String FID;
    private String FORDERNO;
    private String FCARINFOID;
    private String FCARCODE;
    private String FCARBRAND;
    private String FCAROWNERID;
    private String FCAROWNER;
    private String FCOPHONENUM;
    private String FCOMPLEXID;
    private String FCOMPLEXNAME;
    private String FPARKID;
    private String FPARKNAME;
    private String FPSPACEID;
    private String FPSPACECODE;
    private String FPSOWNERID;
    private String FPSOWNER;
    private String FPSOPHONENUM;
    /**
     * The time-named fields are plain strings with no format imposed here, so two values compare
     * only as text unless a caller parses them first.
     */
    private String FBEGINTIME;
    private String FENDTIME;
    /**
     * FDUATION is spelled this way in the field, the getter and the setter alike, so callers must
     * use getFDUATION and setFDUATION exactly as written.
     */
    private String FDUATION;
    /**
     * Fee-named fields are strings too; an empty or non-numeric value is accepted here without
     * complaint and only fails where a caller converts it to a number.
     */
    private String FHOURFEE;
    private String FFEE;
    private String FORDERSTATUS;
    private String FGATEBEGINTIME;
    private String FGATEENDTIME;
    /**
     * FISDEFAULTER and FISAUTO hold text rather than booleans, so null, an empty string and any
     * other string are all distinct stored values.
     */
    private String FISDEFAULTER;
    private String FISAUTO;
    private String FORDERTYPE;
    private String FSTARTBILLINGTIME;
    private String FREMARK;
    private String FCREATETIME;

    /**
     * Each getter returns the stored reference unchanged, so a field that was never set comes back
     * as null rather than as a default value.
     */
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

    public String getFCAROWNER() {
        return FCAROWNER;
    }

    public void setFCAROWNER(String FCAROWNER) {
        this.FCAROWNER = FCAROWNER;
    }

    public String getFCOPHONENUM() {
        return FCOPHONENUM;
    }

    public void setFCOPHONENUM(String FCOPHONENUM) {
        this.FCOPHONENUM = FCOPHONENUM;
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

    public String getFCREATETIME() {
        return FCREATETIME;
    }

    public void setFCREATETIME(String FCREATETIME) {
        this.FCREATETIME = FCREATETIME;
    }
}
