/*
 * Holds the state of one order: a flag, a grab status, num and qznum counts, the order and
 * ordersid numbers, a float price, two time strings and a robSeatProduct marker. Each is stored
 * and returned unchanged by its getter and setter pair.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class GrabOrder implements Serializable {

	private int flag;
	private int grabStatus;
	private int num;
	private int order;
	private int ordersid;
	/**
	 * Price is a float, so amounts such as 0.1 are held only approximately.
	 */
	private float price;
	private int qznum;
	/**
	 * Both times are strings; nothing here parses or compares them.
	 */
	private String starttime;
	private String systime;
	/**
	 * Defaults to false; its getter uses the is prefix.
	 */
	private boolean robSeatProduct;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getGrabStatus() {
		return grabStatus;
	}

	public void setGrabStatus(int grabStatus) {
		this.grabStatus = grabStatus;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrdersid() {
		return ordersid;
	}

	public void setOrdersid(int ordersid) {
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

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public boolean isRobSeatProduct() {
		return robSeatProduct;
	}

	public void setRobSeatProduct(boolean robSeatProduct) {
		this.robSeatProduct = robSeatProduct;
	}

}
