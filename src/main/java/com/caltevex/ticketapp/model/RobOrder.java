/*
 * Holds the ints flag, num, qznum and seatflag, a float price, and the strings order, ordersid and
 * starttime. It repeats the four fields of NoRushInfo and the two of NowRushInfo, with the same
 * types, and adds flag, qznum and seatflag.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class RobOrder implements Serializable {

	/**
	 * An int with no range check that reads 0 until set, the same as qznum and seatflag.
	 */
	private int flag;
	private int num;
	private String order;
	private String ordersid;
	/**
	 * A float, so a value such as 99.9 is held approximately. Convert with care before showing or
	 * summing it.
	 */
	private float price;
	private int qznum;
	private int seatflag;
	private String starttime;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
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

	public int getQznum() {
		return qznum;
	}

	public void setQznum(int qznum) {
		this.qznum = qznum;
	}

	public int getSeatflag() {
		return seatflag;
	}

	public void setSeatflag(int seatflag) {
		this.seatflag = seatflag;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

}
