/*
 * List-row view of a film order, made of plain fields with paired accessors and no logic. ztotal,
 * orderStatus and orderId are declared after the methods, which Java allows. orderStatus and
 * orderStatusStr are two independent Strings that nothing keeps in step.
 */
package com.caltevex.ticketapp.model;

public class FilmOrderSummary {
	private String createTime;
    private int num;
    private String filmName;
    private int orderType;
    /**
     * The setter takes parameter rN and assigns field RN; because the names differ only in case,
     * no "this." is needed, and renaming the parameter to RN would turn that assignment into a
     * self-assignment.
     */
    private int RN;
    private String cinemaName;
    private String orderStatusStr;
    private String frontimg;        // 影院图片
    
    
    public String getFrontimg() {
		return frontimg;
	}
	public void setFrontimg(String frontimg) {
		this.frontimg = frontimg;
	}
	
	public String getOrderStatusStr() {
		return orderStatusStr;
	}
	public void setOrderStatusStr(String orderStatusStr) {
		this.orderStatusStr = orderStatusStr;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getFilmName() {
		return filmName;
	}
	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public int getRN() {
		return RN;
	}
	public void setRN(int rN) {
		RN = rN;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public double getZtotal() {
		return ztotal;
	}
	public void setZtotal(double ztotal) {
		this.ztotal = ztotal;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * Fields may be declared anywhere in a class body; these work the same as the ones above.
	 */
	private double ztotal;
    private String orderStatus;
    private String orderId;
	/**
	 * Prints the ten fields apart from orderStatusStr and frontimg, which never appear in this
	 * text.
	 */
	@Override
	public String toString() {
		return "FilmOrderSummary [createTime=" + createTime + ", num=" + num
				+ ", filmName=" + filmName + ", orderType=" + orderType
				+ ", RN=" + RN + ", cinemaName=" + cinemaName + ", ztotal="
				+ ztotal + ", orderStatus=" + orderStatus + ", orderId="
				+ orderId + "]";
	}
}
