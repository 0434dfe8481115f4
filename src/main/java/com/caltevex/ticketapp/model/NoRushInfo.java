/*
 * Holds an int num, an ordersid string, a float price and a starttime string, exposed through
 * plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class NoRushInfo implements Serializable {

	private int num;
	private String ordersid;
	/**
	 * A float, so values like 12.3 are stored approximately. Nothing here multiplies it by num.
	 */
	private float price;
	/**
	 * Kept as raw text, with no date parsing or format check in this class.
	 */
	private String starttime;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getOrdersid() {
		return ordersid;
	}

	public void setOrdersid(String ordersid) {
		this.ordersid = ordersid;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

}
