package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CircularProduct2 implements Serializable {

	private String beginDate;
	private String productId;
	private String venue;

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

	public String getVenue() {
		return venue;
	}

	public void setVenue(String venue) {
		this.venue = venue;
	}

}
