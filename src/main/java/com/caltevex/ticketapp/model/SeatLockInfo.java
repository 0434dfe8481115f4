/*
 * Serializable result of a seat lock attempt. It holds order id, seat and product text, a success
 * flag, a lock message and a needRushSeat code.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SeatLockInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderid; //订单信息
	private String seatInfo; //座位信息
	private String productName;  //产品信息
	private boolean lockStatus; // 锁定成功or 失败 true 成功 false 失败
	/**
	 * An unset value is 0, which matches neither of the two documented codes.
	 */
	private int needRushSeat ; // 1为锁定失败后需要快抢，2为普通提示不用快抢
	private String lockMsg; //锁定信息

	public String getLockMsg() {
		return lockMsg;
	}

	public void setLockMsg(String lockMsg) {
		this.lockMsg = lockMsg;
	}

	public int getNeedRushSeat() {
		return needRushSeat;
	}

	public void setNeedRushSeat(int needRushSeat) {
		this.needRushSeat = needRushSeat;
	}

	/**
	 * Static accessor that exposes the serialVersionUID constant of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getSeatInfo() {
		return seatInfo;
	}

	public void setSeatInfo(String seatInfo) {
		this.seatInfo = seatInfo;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Returns false until setLockStatus(true) is called, so a freshly built instance reads as a
	 * failed lock.
	 */
	public boolean getLockStatus() {
		return lockStatus;
	}

	public void setLockStatus(boolean lockStatus) {
		this.lockStatus = lockStatus;
	}

}
