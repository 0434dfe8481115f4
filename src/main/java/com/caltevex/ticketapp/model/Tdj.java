/*
 * Bean for a ticket entry: its name and number plus two prices, cinemaPrice and salePrice, each a
 * plain property.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Tdj implements Serializable {

	/**
	 * Both prices are kept as strings, so they must be parsed before any arithmetic or numeric
	 * comparison.
	 */
	private String cinemaPrice;
	private String salePrice;
	private String ticketName;
	private String ticketNo;

	public String getCinemaPrice() {
		return cinemaPrice;
	}

	public void setCinemaPrice(String cinemaPrice) {
		this.cinemaPrice = cinemaPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getTicketName() {
		return ticketName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

}
