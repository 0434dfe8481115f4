/*
 * Holds one passenger's ticket line (document number and type, a float price, seat text and name),
 * filled either through the five-argument constructor or through the setters.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class PassengerTicket implements Serializable {

	private String paperworkNo;//证件编号
	private int paperworkType;//证件类型
	private float prince;
	private String seatInfo;
	private String userName;//姓名

	public String getPaperworkNo() {
		return paperworkNo;
	}

	public void setPaperworkNo(String paperworkNo) {
		this.paperworkNo = paperworkNo;
	}

	public int getPaperworkType() {
		return paperworkType;
	}

	public void setPaperworkType(int paperworkType) {
		this.paperworkType = paperworkType;
	}

	/**
	 * The float is widened to double on read, so a stored 0.1f comes back as 0.10000000149011612.
	 */
	public double getPrince() {
		return prince;
	}

	/**
	 * Taking a boxed Float means a null argument throws NullPointerException when unboxed into the
	 * float field; the constructor behaves the same way.
	 */
	public void setPrince(Float prince) {
		this.prince = prince;
	}

	public String getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public PassengerTicket(String paperworkNo, int paperworkType,
			Float prince, String seatInfo, String userName) {
		super();
		this.paperworkNo = paperworkNo;
		this.paperworkType = paperworkType;
		this.prince = prince;
		this.seatInfo = seatInfo;
		this.userName = userName;
	}
	
	
	public PassengerTicket() {
		super();
	}
	
	

	
}
