/*
 * Carries one question-and-answer record as nine String fields, with times and the product id also
 * stored as text. Getters and setters pass values straight through, with no parsing or validation.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Ask implements Serializable{
	/**
	 * The fields have no access modifier, so other classes in the model package can read or write
	 * them without going through the accessors.
	 */
	String HEADIMAGE;
	String PBIGIMG;
	String EMAILPHONE;
	String INFO;
	String ANSWERINFO;
	String CREATETIME;
	String ANSWERTIME;
	String PRODUCTID;
	String NAME;
	public String getHEADIMAGE() {
		return HEADIMAGE;
	}
	public void setHEADIMAGE(String hEADIMAGE) {
		this.HEADIMAGE = hEADIMAGE;
	}
	public String getPBIGIMG() {
		return PBIGIMG;
	}
	public void setPBIGIMG(String pBIGIMG) {
		this.PBIGIMG = pBIGIMG;
	}
	public String getEMAILPHONE() {
		return EMAILPHONE;
	}
	public void setEMAILPHONE(String eMAILPHONE) {
		this.EMAILPHONE = eMAILPHONE;
	}
	public String getINFO() {
		return INFO;
	}
	public void setINFO(String iNFO) {
		this.INFO = iNFO;
	}
	public String getANSWERINFO() {
		return ANSWERINFO;
	}
	public void setANSWERINFO(String aNSWERINFO) {
		this.ANSWERINFO = aNSWERINFO;
	}
	public String getCREATETIME() {
		return CREATETIME;
	}
	public void setCREATETIME(String cREATETIME) {
		this.CREATETIME = cREATETIME;
	}
	public String getANSWERTIME() {
		return ANSWERTIME;
	}
	public void setANSWERTIME(String aNSWERTIME) {
		this.ANSWERTIME = aNSWERTIME;
	}
	public String getPRODUCTID() {
		return PRODUCTID;
	}
	public void setPRODUCTID(String pRODUCTID) {
		this.PRODUCTID = pRODUCTID;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		this.NAME = nAME;
	}
	/**
	 * HEADIMAGE and PBIGIMG are left out, so those two values never show up in printed or logged
	 * output.
	 */
	@Override
	public String toString() {
		return "Ask [EMAILPHONE=" + EMAILPHONE + ", INFO=" + INFO
				+ ", ANSWERINFO=" + ANSWERINFO + ", CREATETIME=" + CREATETIME
				+ ", ANSWERTIME=" + ANSWERTIME + ", PRODUCTID=" + PRODUCTID
				+ ", NAME=" + NAME + "]";
	}
}
