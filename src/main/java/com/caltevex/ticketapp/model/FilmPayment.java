/*
 * Carries coupon and payment-status data for a film order, held by FilmOrderDetail. It is
 * serializable with a fixed version id, and its getters and setters store values without checks.
 * toString prints all five data fields.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 电影代销支付相关字段
 */
public class FilmPayment implements Serializable {

	/**
	 * Explicit id, so serialized payments stay readable after compatible changes; altering it
	 * breaks reading earlier serialized data.
	 */
	private static final long serialVersionUID = -1602100849672686201L;
	private String cashcouponid; // 抵用券ID
	private String cashcouponname; // 抵用券名称
	/**
	 * All three numeric fields are boxed Integers and null until set, so callers must null-check
	 * them before unboxing or comparing with ==.
	 */
	private Integer parvalue;  // 抵用券面值
	private Integer paystatus;  // 支付状态 1表示支付成功  0 支付失败
	private Integer status;   // 支付状态 0未支付 1已支付
	public String getCashcouponid() {
		return cashcouponid;
	}
	public void setCashcouponid(String cashcouponid) {
		this.cashcouponid = cashcouponid;
	}
	public String getCashcouponname() {
		return cashcouponname;
	}
	public void setCashcouponname(String cashcouponname) {
		this.cashcouponname = cashcouponname;
	}
	public Integer getParvalue() {
		return parvalue;
	}
	public void setParvalue(Integer parvalue) {
		this.parvalue = parvalue;
	}

	public Integer getPaystatus() {
		return paystatus;
	}
	public void setPaystatus(Integer paystatus) {
		this.paystatus = paystatus;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	/**
	 * Static accessor that simply returns the constant above; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		return "FilmPayMent [cashcouponid=" + cashcouponid
				+ ", cashcouponname=" + cashcouponname + ", parvalue="
				+ parvalue + ", paystatus=" + paystatus + ", status=" + status
				+ "]";
	}
	
}
