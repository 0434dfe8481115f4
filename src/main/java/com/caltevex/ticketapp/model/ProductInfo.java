/*
 * Holds a product's id, name, city, image and begin date. productId is an int and the rest are
 * strings, all behind plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ProductInfo implements Serializable {

	/**
	 * Raw text, since the class does no date parsing and accepts any format.
	 */
	private String productBeginDate;
	private String productCity;
	/**
	 * An int here while ProductItem stores productId as a String, so matching the two needs a
	 * conversion.
	 */
	private int productId;
	private String productImage;
	private String productName;

	public String getProductBeginDate() {
		return productBeginDate;
	}

	public void setProductBeginDate(String productBeginDate) {
		this.productBeginDate = productBeginDate;
	}

	public String getProductCity() {
		return productCity;
	}

	public void setProductCity(String productCity) {
		this.productCity = productCity;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductImage() {
		return productImage;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
