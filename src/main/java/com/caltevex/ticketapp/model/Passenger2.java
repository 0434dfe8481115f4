/*
 * Holds four strings for one person, applyTime, name, paperworkValue and phone, each with a plain
 * getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Passenger2 implements Serializable {

	/**
	 * Kept as text, so no time parsing or ordering by time happens in this class.
	 */
	private String applyTime;
	private String name;
	private String paperworkValue;
	private String phone;

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPaperworkValue() {
		return paperworkValue;
	}

	public void setPaperworkValue(String paperworkValue) {
		this.paperworkValue = paperworkValue;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
