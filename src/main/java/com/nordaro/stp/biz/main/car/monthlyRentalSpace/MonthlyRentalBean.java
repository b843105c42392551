/*
 * Carries one parking-space record as seven string fields, filled either through the price-only
 * constructor or the empty one and then the setters; nothing is parsed or checked.
 */
package com.nordaro.stp.biz.main.car.monthlyRentalSpace;

public class MonthlyRentalBean {
	private String FPSPACEID;// 停车私有地址ID
	private String FCODE;// 车位编号
	/**
	 * Kept as a raw string together with FEND; no date parsing or ordering check is done here.
	 */
	private String FBEGIN;
	private String FEND;
	private String FMONTHPRICE;
	private String FPARKNAME;// 车场名称
	private String FLIGHTSTATE;//车位状态
	
	/**
	 * Sets only FMONTHPRICE; the other six fields stay null until their setters are called.
	 */
	public MonthlyRentalBean(String monthlyPrice){
		this.FMONTHPRICE = monthlyPrice;
	}
	
	public MonthlyRentalBean(){
		
	}

	public String getFPSPACEID() {
		return FPSPACEID;
	}

	public void setFPSPACEID(String fpspaceid) {
		FPSPACEID = fpspaceid;
	}

	public String getFCODE() {
		return FCODE;
	}

	public void setFCODE(String fcode) {
		FCODE = fcode;
	}

	public String getFBEGIN() {
		return FBEGIN;
	}

	public void setFBEGIN(String fbegin) {
		FBEGIN = fbegin;
	}

	public String getFEND() {
		return FEND;
	}

	public void setFEND(String fend) {
		FEND = fend;
	}

	public String getFMONTHPRICE() {
		return FMONTHPRICE;
	}

	public void setFMONTHPRICE(String monthlyPrice) {
		FMONTHPRICE = monthlyPrice;
	}

	public String getFPARKNAME() {
		return FPARKNAME;
	}

	public void setFPARKNAME(String fparkname) {
		FPARKNAME = fparkname;
	}

	public String getFLIGHTSTATE() {
		return FLIGHTSTATE;
	}

	public void setFLIGHTSTATE(String flightstate) {
		FLIGHTSTATE = flightstate;
	}

}
