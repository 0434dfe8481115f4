/*
 * Describes one buy-now order as an id, date text, a product-id string, an int status and an array
 * of ProductSummary entries, serializable under a fixed serialVersionUID.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class BuyNowOrder implements Serializable {

	private static final long serialVersionUID = -4214945537513486610L;

	private int buyNowId;
	private String buyNowDate;
	private String buyNowProductIds;
	private int buyNowStatus;

	/**
	 * The setter stores the caller's array reference itself, so later changes to that array show
	 * through the getter; null is kept as null.
	 */
	private ProductSummary[] productinfo;

	public int getBuyNowId() {
		return buyNowId;
	}

	public void setBuyNowId(int buyNowId) {
		this.buyNowId = buyNowId;
	}

	public String getBuyNowDate() {
		return buyNowDate;
	}

	public void setBuyNowDate(String buyNowDate) {
		this.buyNowDate = buyNowDate;
	}

	public String getBuyNowProductIds() {
		return buyNowProductIds;
	}

	public void setBuyNowProductIds(String buyNowProductIds) {
		this.buyNowProductIds = buyNowProductIds;
	}

	public int getBuyNowStatus() {
		return buyNowStatus;
	}

	public void setBuyNowStatus(int buyNowStatus) {
		this.buyNowStatus = buyNowStatus;
	}

	public ProductSummary[] getProductinfo() {
		return productinfo;
	}

	public void setProductinfo(ProductSummary[] productinfo) {
		this.productinfo = productinfo;
	}

}
