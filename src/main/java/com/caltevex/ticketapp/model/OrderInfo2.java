/*
 * Holds a raw date, the showDate and showWeek display strings, an int num, an int status, and a
 * list of ExtraItem stored under the name price.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo2 implements Serializable {

	private String date;
	private int num;
	/**
	 * Despite its name, this is a list of ExtraItem objects. The setter stores the list reference
	 * and the getter returns that same reference, which is null until set.
	 */
	private ArrayList<ExtraItem> price;
	private String showDate;
	private String showWeek;
	/**
	 * An int code with no range check, reading 0 when never set.
	 */
	private int status;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public ArrayList<ExtraItem> getPrice() {
		return price;
	}

	public void setPrice(ArrayList<ExtraItem> price) {
		this.price = price;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getShowWeek() {
		return showWeek;
	}

	public void setShowWeek(String showWeek) {
		this.showWeek = showWeek;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
