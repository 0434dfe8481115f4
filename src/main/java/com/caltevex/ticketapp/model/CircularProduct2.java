/*
 * Holds a begin date and a product id as strings plus a nested Venue; the Venue reference stays
 * null until setVenue is called.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CircularProduct2 implements Serializable {

	private String beginDate;
	private String productId;
	private Venue venue;

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Venue getVenue() {
		return venue;
	}

	public void setVenue(Venue venue) {
		this.venue = venue;
	}

}
