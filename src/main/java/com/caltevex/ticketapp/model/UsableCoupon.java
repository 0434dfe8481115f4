/*
 * Coupon data with face value, a lowest threshold, names, ids and a validity window. Unlike Coupon
 * it does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException. It also holds its dates as String, not long.
 */
package com.caltevex.ticketapp.model;

public class UsableCoupon {
	private String usescope;
	private int parvalue;
	private String cashcouponname;
	private String cashcouponinfoid;
	private String usefconfig;
	private String useproducttype;
	/**
	 * enddate and begindate are kept as raw strings. Nothing here parses or compares them, so
	 * their format is whatever the caller supplies.
	 */
	private String enddate;
	private String begindate;
	private int lowest;//满多少可以使用，使用条件
	
	public String getUsescope() {
		return usescope;
	}

	public void setUsescope(String usescope) {
		this.usescope = usescope;
	}

	/**
	 * parvalue is an int that defaults to 0. The class does not relate it to lowest.
	 */
	public int getParvalue() {
		return parvalue;
	}

	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}

	public int getLowest() {
		return lowest;
	}

	public void setLowest(int lowest) {
		this.lowest = lowest;
	}

	public String getCashcouponname() {
		return cashcouponname;
	}

	public void setCashcouponname(String cashcouponname) {
		this.cashcouponname = cashcouponname;
	}

	public String getCashcouponinfoid() {
		return cashcouponinfoid;
	}

	public void setCashcouponinfoid(String cashcouponinfoid) {
		this.cashcouponinfoid = cashcouponinfoid;
	}

	public String getUsefconfig() {
		return usefconfig;
	}

	public void setUsefconfig(String usefconfig) {
		this.usefconfig = usefconfig;
	}

	public String getUseproducttype() {
		return useproducttype;
	}

	public void setUseproducttype(String useproducttype) {
		this.useproducttype = useproducttype;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	@Override
	public String toString() {
		// The output is labeled "CouponUseable", not the class name. It leaves useproducttype and
		// lowest out.
		return "CouponUseable [usescope=" + usescope + ", parvalue=" + parvalue
				+ ", cashcouponname=" + cashcouponname + ", cashcouponinfoid="
				+ cashcouponinfoid + ", usefconfig=" + usefconfig
				+ ", enddate=" + enddate + ", begindate=" + begindate + "]";
	}

}
