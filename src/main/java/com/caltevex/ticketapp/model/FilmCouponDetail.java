/*
 * Describes one cash coupon: its id, name, begin and end dates as text, lowest spend, face value,
 * product type, scope and dishalltype. The two amounts are stored as nullable Integer but read as
 * int, with null turned into 0, while cashcouponinfoid keeps its null. It is Serializable under a
 * fixed version id, which a static getter also exposes.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class FilmCouponDetail implements Serializable {

	private static final long serialVersionUID = 6871759125273885464L;
	private String begindate;
	private Integer cashcouponinfoid;
	private String cashcouponname;
	private String enddate;
	private Integer lowest;
	private Integer parvalue;
	private String useproducttype;
	private String usescope;
	private String dishalltype;





	public String getDishalltype() {
		return dishalltype;
	}
	public void setDishalltype(String dishalltype) {
		this.dishalltype = dishalltype;
	}
	public String getBegindate() {
		return begindate;
	}
	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}
	/**
	 * Unlike the amount getters, this returns the Integer unchanged, so null comes back when no id
	 * was set.
	 */
	public Integer getCashcouponinfoid() {
		return cashcouponinfoid;
	}
	public void setCashcouponinfoid(Integer cashcouponinfoid) {
		this.cashcouponinfoid = cashcouponinfoid;
	}
	public String getCashcouponname() {
		return cashcouponname;
	}
	public void setCashcouponname(String cashcouponname) {
		this.cashcouponname = cashcouponname;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	/**
	 * A coupon without a lowest spend gives 0, which the coupon list reads as no minimum.
	 */
	public int getLowest() {
		// Example: after setLowest(null) this returns 0 while toString still shows lowest=null,
		// because toString reads the field, not the getter.
		return lowest == null ? 0 : lowest;
	}
	public void setLowest(Integer lowest) {
		this.lowest = lowest;
	}
	/**
	 * Like getLowest, a coupon without a face value gives 0.
	 */
	public int getParvalue() {
		return parvalue == null ? 0 : parvalue;
	}
	public void setParvalue(Integer parvalue) {
		this.parvalue = parvalue;
	}
	public String getUseproducttype() {
		return useproducttype;
	}
	public void setUseproducttype(String useproducttype) {
		this.useproducttype = useproducttype;
	}
	public String getUsescope() {
		return usescope;
	}
	public void setUsescope(String usescope) {
		this.usescope = usescope;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}




	/**
	 * The printed label is FilmCouponAll, and the amounts appear as their raw fields, so an unset
	 * one prints as null.
	 */
	@Override
	public String toString() {
		return "FilmCouponAll [begindate=" + begindate + ", cashcouponinfoid=" + cashcouponinfoid + ", cashcouponname="
				+ cashcouponname + ", enddate=" + enddate + ", lowest=" + lowest + ", parvalue=" + parvalue
				+ ", useproducttype=" + useproducttype + ", usescope=" + usescope + "]";
	}
}
