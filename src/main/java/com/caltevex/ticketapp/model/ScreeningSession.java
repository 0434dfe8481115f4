/*
 * Holds eight strings: cinemaPrice, salePrice, hallName, language, showType, seqNo, showTimeBegin
 * and overtime, each read and written through plain accessors with no parsing.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ScreeningSession implements Serializable {

	/**
	 * cinemaPrice and salePrice are independent text. Working out a difference, such as 45 minus
	 * 39.9 giving 5.1, means parsing each one first.
	 */
	private String cinemaPrice;
	private String hallName;
	private String language;
	private String overtime;
	private String salePrice;
	/**
	 * A String, so sorting by it as text puts "10" before "9".
	 */
	private String seqNo;
	/**
	 * Raw text, with no time parsing in this class, and the same holds for overtime.
	 */
	private String showTimeBegin;
	private String showType;

	public String getCinemaPrice() {
		return cinemaPrice;
	}

	public void setCinemaPrice(String cinemaPrice) {
		this.cinemaPrice = cinemaPrice;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public String getShowTimeBegin() {
		return showTimeBegin;
	}

	public void setShowTimeBegin(String showTimeBegin) {
		this.showTimeBegin = showTimeBegin;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

}
