/*
 * Mutable holder for one cinema ticket order, made of private fields with paired getters and
 * setters. Nothing computes or validates values, so prices, counts and statuses are only as
 * consistent as the code that fills them.
 */
package com.caltevex.ticketapp.model;

public class CinemaTicketInfo {

	private String paymentType;  // 支付类型
	/**
	 * Kept as a String while cinemaPrice and salePrice are floats, so comparing or adding them
	 * needs parsing first, and nothing keeps them in agreement.
	 */
	private String ztotal;    // 原来总价格
	private String cinemaNo;
	private String cinemaName;
	private String ticketName; // 门票名称
	private String ticketType; // 订单类型 4:豪友沙龙  5:多屏幕联票
	private String hotSellEnd;
	/**
	 * Float prices use binary floating point, so a value such as 0.1 is not stored exactly; no
	 * check keeps salePrice at or below cinemaPrice.
	 */
	private float cinemaPrice;
	private float salePrice;
	private String customerPhone;
	/**
	 * Payment status is a String while orderStatus is an int, so each needs its own kind of
	 * comparison.
	 */
	private String payStarus;
	private int orderStatus;
	private String orderId;
	private String banner;
	/**
	 * num and ticketNo are separate ints that both default to 0; setting one never updates the
	 * other.
	 */
	private int num;
	private int ticketNo;   // 门票数量
	private String webMemo;
	
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public String getZtotal() {
		return ztotal;
	}
	public void setZtotal(String ztotal) {
		this.ztotal = ztotal;
	}
	public int getTicketNo() {
		return ticketNo;
	}
	public void setTicketNo(int ticketNo) {
		this.ticketNo = ticketNo;
	}
	public String getWebMemo() {
		return webMemo;
	}
	public void setWebMemo(String webMemo) {
		this.webMemo = webMemo;
	}
	public String getCinemaNo() {
		return cinemaNo;
	}
	public void setCinemaNo(String cinemaNo) {
		this.cinemaNo = cinemaNo;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public String getTicketName() {
		return ticketName;
	}
	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}
	public String getTicketType() {
		return ticketType;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public String getHotSellEnd() {
		return hotSellEnd;
	}
	public void setHotSellEnd(String hotSellEnd) {
		this.hotSellEnd = hotSellEnd;
	}
	public float getCinemaPrice() {
		return cinemaPrice;
	}
	public void setCinemaPrice(float cinemaPrice) {
		this.cinemaPrice = cinemaPrice;
	}
	public float getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}
	public String getCustomerPhone() {
		return customerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	public String getPayStarus() {
		return payStarus;
	}
	public void setPayStarus(String payStarus) {
		this.payStarus = payStarus;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
}
