/*
 * Describes one performance session: date and time strings, a paperworktitle, a true-name purchase
 * message, an isLimit_product int flag, a TicketBuyStatus with the limit details, and an array of
 * PlayPriceInfo prices. It only stores values, and no method relates the flag to the limit object
 * or checks that prices is non-empty.
 */
package com.caltevex.ticketapp.model;

/**
 * 场次信息
 */
public class PerformanceInfo {
	private String date;
	private String time;
	/**
	 * Stored as an int rather than a boolean, so callers decide which values mean limited. Unset
	 * reads 0.
	 */
	private int isLimit_product;
	private String paperworktitle;
	private String trueNameBuyMessage;
	// 限购相关信息
	private TicketBuyStatus limitBuyMessage_product;
	/**
	 * The array is stored and returned by reference, so a caller that changes it changes this
	 * object's prices too. It stays null until set.
	 */
	private PlayPriceInfo[] prices;

	public String getPaperworktitle() {
		return paperworktitle;
	}

	public void setPaperworktitle(String paperworktitle) {
		this.paperworktitle = paperworktitle;
	}

	public String getTrueNameBuyMessage() {
		return trueNameBuyMessage;
	}

	public void setTrueNameBuyMessage(String trueNameBuyMessage) {
		this.trueNameBuyMessage = trueNameBuyMessage;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public PlayPriceInfo[] getPrices() {
		return prices;
	}

	public void setPrices(PlayPriceInfo[] prices) {
		this.prices = prices;
	}

	public int getIsLimit_product() {
		return isLimit_product;
	}

	public void setIsLimit_product(int isLimit_product) {
		this.isLimit_product = isLimit_product;
	}

	public TicketBuyStatus getLimitBuyMessage_product() {
		return limitBuyMessage_product;
	}

	public void setLimitBuyMessage_product(TicketBuyStatus limitBuyMessage_product) {
		this.limitBuyMessage_product = limitBuyMessage_product;
	}

}
