/*
 * Serializable record of one cash coupon. It holds string ids and names, int value and code
 * fields, a boxed cashType and a validity window as long values, all behind plain getters and
 * setters. No method checks or derives a value, and toString prints every field except cashType.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Coupon implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored instances deserialize after compatible edits. Changing
	 * it breaks reading of older data with InvalidClassException.
	 */
	private static final long serialVersionUID = 4433371907470824281L;
	// 优惠券现金类型
			private Integer cashType;
			
	private String usescope;
	/**
	 * cashType is a boxed Integer and is null until set. Unboxing it into an int throws
	 * NullPointerException.
	 */
	public Integer getCashType() {
				return cashType;
			}

			public void setCashType(Integer cashType) {
				this.cashType = cashType;
			}

	public String getUsescope() {
		return usescope;
	}

	public void setUsescope(String usescope) {
		this.usescope = usescope;
	}

	private String customersid;
	private String cashcouponid;
	/**
	 * status, isreuse, tickettype and invalidstatus are raw int codes that default to 0. The class
	 * gives them no range or meaning.
	 */
	private int status;
	/**
	 * parvalue and lowest are plain ints stored as given. A comparison between them is not made
	 * here.
	 */
	private int parvalue;
	private String cashcouponinfoid;
	private String useproducttype;
	private String usefconfig;
	private int isreuse;
	private int tickettype;
	private int invalidstatus;
	private String useFconfigName;
	private String cashcouponno;
	private String cashcouponname;
	/**
	 * begindate and enddate are long values, 0 when unset. UsableCoupon holds the same names as
	 * String, so moving data between the two needs a conversion.
	 */
	private long begindate;
	private long enddate;
	private int lowest;

	public String getCustomersid() {
		return customersid;
	}

	public void setCustomersid(String customersid) {
		this.customersid = customersid;
	}

	public String getCashcouponid() {
		return cashcouponid;
	}

	public void setCashcouponid(String cashcouponid) {
		this.cashcouponid = cashcouponid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getParvalue() {
		return parvalue;
	}

	public void setParvalue(int parvalue) {
		this.parvalue = parvalue;
	}

	public String getCashcouponinfoid() {
		return cashcouponinfoid;
	}

	public void setCashcouponinfoid(String cashcouponinfoid) {
		this.cashcouponinfoid = cashcouponinfoid;
	}

	public String getUseproducttype() {
		return useproducttype;
	}

	public void setUseproducttype(String useproducttype) {
		this.useproducttype = useproducttype;
	}

	public String getUsefconfig() {
		return usefconfig;
	}

	public void setUsefconfig(String usefconfig) {
		this.usefconfig = usefconfig;
	}

	public int getIsreuse() {
		return isreuse;
	}

	public void setIsreuse(int isreuse) {
		this.isreuse = isreuse;
	}

	public int getTickettype() {
		return tickettype;
	}

	public void setTickettype(int tickettype) {
		this.tickettype = tickettype;
	}

	public int getInvalidstatus() {
		return invalidstatus;
	}

	public void setInvalidstatus(int invalidstatus) {
		this.invalidstatus = invalidstatus;
	}

	public String getUseFconfigName() {
		return useFconfigName;
	}

	public void setUseFconfigName(String useFconfigName) {
		this.useFconfigName = useFconfigName;
	}

	public String getCashcouponno() {
		return cashcouponno;
	}

	public void setCashcouponno(String cashcouponno) {
		this.cashcouponno = cashcouponno;
	}

	public String getCashcouponname() {
		return cashcouponname;
	}

	public void setCashcouponname(String cashcouponname) {
		this.cashcouponname = cashcouponname;
	}

	public long getBegindate() {
		return begindate;
	}

	public void setBegindate(long begindate) {
		this.begindate = begindate;
	}

	public long getEnddate() {
		return enddate;
	}

	public void setEnddate(long enddate) {
		this.enddate = enddate;
	}

	public int getLowest() {
		return lowest;
	}

	public void setLowest(int lowest) {
		this.lowest = lowest;
	}

	@Override
	public String toString() {
		return "Coupon [usescope=" + usescope + ", customersid=" + customersid
				+ ", cashcouponid=" + cashcouponid + ", status=" + status
				+ ", parvalue=" + parvalue + ", cashcouponinfoid="
				+ cashcouponinfoid + ", useproducttype=" + useproducttype
				+ ", usefconfig=" + usefconfig + ", isreuse=" + isreuse
				+ ", tickettype=" + tickettype + ", invalidstatus="
				+ invalidstatus + ", useFconfigName=" + useFconfigName
				+ ", cashcouponno=" + cashcouponno + ", cashcouponname="
				+ cashcouponname + ", begindate=" + begindate + ", enddate="
				+ enddate + ", lowest=" + lowest + "]";
	}

}
