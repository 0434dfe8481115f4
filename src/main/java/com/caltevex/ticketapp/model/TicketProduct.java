/*
 * Serializable description of a ticket product's purchase options: a String id, int status and
 * mode codes, boolean flags for button visibility, rush-seat data, a shade message, and
 * ticket-grabbing tips and time. It only stores and returns values, and no method checks that
 * related fields agree. Most boolean getters use a get prefix instead of is, so code that looks up
 * accessors by name must use those exact names.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class TicketProduct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productId;
	// 该商品是否可以真实购买
	private boolean truebuy;
	// 取票人证照信息
	private int insured;
	// 商品上下架状态
	private int status;
	// 是否允许选择自己的身份证
	private int selfTickets;

	private String robTicketTips;

	// 是否可以展示此商品
	private Integer display;

	// 快抢数据
	private RushOrderInfo robseatdata;

	/*
	 * 收藏产品的个数
	 */
	private int favoriteMe;

	private String transitPageUrl;

	// 该商品是否为抢座位商品
	private int isrobseat;

	private boolean isShowDaiDingRegistButton;

	private boolean isShowPaperBuyButton;

	/**
	 * A boxed Long that is null when no time was set. This class defines no unit or epoch for it,
	 * so check where it comes from before comparing it with clock values.
	 */
	private Long robTicketTime;

	private boolean isTheaterOnlineSeatProduct;

	private boolean isShadeProduct;

	/**
	 * An int code that is set separately from the int isrobseat and the boolean robSeatProduct,
	 * and nothing keeps the three consistent.
	 */
	private int isRobTicket;

	/*
	 *  商品是否为特殊电子票
	 */
	private boolean isSpeciateEticket;
	
	private boolean robSeatProduct;

	/**
	 * Like the other IsShow flags, this reads false unless set, so a new instance has every button
	 * flag off.
	 */
	private boolean isShowEticketButton;

	private boolean isShowOnlineseatButton;

	private boolean isShowLjBuyButton;

	/**
	 * Null until set, and it is set independently of the isShadeProduct flag.
	 */
	private ShadeMessage shadeMessage;

	public int getInsured() {
		return insured;
	}

	public void setInsured(int insured) {
		this.insured = insured;
	}

	public int getSelfTickets() {
		return selfTickets;
	}

	public void setSelfTickets(int selfTickets) {
		this.selfTickets = selfTickets;
	}

	public String getRobTicketTips() {
		return robTicketTips;
	}

	public void setRobTicketTips(String robTicketTips) {
		this.robTicketTips = robTicketTips;
	}

	/**
	 * Returns the boxed display value, which is null when never set, so compare it instead of
	 * unboxing it.
	 */
	public Integer getDisplay() {
		return display;
	}

	public void setDisplay(Integer display) {
		this.display = display;
	}

	/**
	 * Null unless set, so check it before reading rush data.
	 */
	public RushOrderInfo getRobseatdata() {
		return robseatdata;
	}

	public void setRobseatdata(RushOrderInfo robseatdata) {
		this.robseatdata = robseatdata;
	}

	public int getFavoriteMe() {
		return favoriteMe;
	}

	public void setFavoriteMe(int favoriteMe) {
		this.favoriteMe = favoriteMe;
	}

	public boolean isTruebuy() {
		return truebuy;
	}

	public void setTruebuy(boolean truebuy) {
		this.truebuy = truebuy;
	}

	public int getIsrobseat() {
		return isrobseat;
	}

	public void setIsrobseat(int isrobseat) {
		this.isrobseat = isrobseat;
	}

	public boolean getIsShowDaiDingRegistButton() {
		return isShowDaiDingRegistButton;
	}

	public void setIsShowDaiDingRegistButton(boolean isShowDaiDingRegistButton) {
		this.isShowDaiDingRegistButton = isShowDaiDingRegistButton;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public ShadeMessage getShadeMessage() {
		return shadeMessage;
	}

	public void setShadeMessage(ShadeMessage shadeMessage) {
		this.shadeMessage = shadeMessage;
	}

	public boolean getIsShowPaperBuyButton() {
		return isShowPaperBuyButton;
	}

	public void setIsShowPaperBuyButton(boolean isShowPaperBuyButton) {
		this.isShowPaperBuyButton = isShowPaperBuyButton;
	}

	public boolean getIsTheaterOnlineSeatProduct() {
		return isTheaterOnlineSeatProduct;
	}

	public void setIsTheaterOnlineSeatProduct(boolean isTheaterOnlineSeatProduct) {
		this.isTheaterOnlineSeatProduct = isTheaterOnlineSeatProduct;
	}

	public boolean getIsShadeProduct() {
		return isShadeProduct;
	}

	public void setIsShadeProduct(boolean isShadeProduct) {
		this.isShadeProduct = isShadeProduct;
	}

	public int getIsRobTicket() {
		return isRobTicket;
	}

	public void setIsRobTicket(int isRobTicket) {
		this.isRobTicket = isRobTicket;
	}
	
	public boolean getIsSpeciateEticket() {
		return isSpeciateEticket;
	}

	public void setIsSpeciateEticket(boolean isSpeciateEticket) {
		this.isSpeciateEticket = isSpeciateEticket;
	}

	public boolean isRobSeatProduct() {
		return robSeatProduct;
	}

	public void setRobSeatProduct(boolean robSeatProduct) {
		this.robSeatProduct = robSeatProduct;
	}

	public boolean getIsShowEticketButton() {
		return isShowEticketButton;
	}

	public void setIsShowEticketButton(boolean isShowEticketButton) {
		this.isShowEticketButton = isShowEticketButton;
	}

	/**
	 * Returns null when no time is set, and assigning the result to a long unboxes it and throws
	 * in that case.
	 */
	public Long getRobTicketTime() {
		return robTicketTime;
	}

	public void setRobTicketTime(Long robTicketTime) {
		this.robTicketTime = robTicketTime;
	}

	public String getTransitPageUrl() {
		return transitPageUrl;
	}

	public void setTransitPageUrl(String transitPageUrl) {
		this.transitPageUrl = transitPageUrl;
	}
	
	public boolean getIsShowOnlineseatButton() {
		return isShowOnlineseatButton;
	}

	public void setIsShowOnlineseatButton(boolean isShowOnlineseatButton) {
		this.isShowOnlineseatButton = isShowOnlineseatButton;
	}

	public boolean getIsShowLjBuyButton() {
		return isShowLjBuyButton;
	}

	public void setIsShowLjBuyButton(boolean isShowLjBuyButton) {
		this.isShowLjBuyButton = isShowLjBuyButton;
	}

	/**
	 * Reads 0 when never set, and the status codes are not defined here.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
}
