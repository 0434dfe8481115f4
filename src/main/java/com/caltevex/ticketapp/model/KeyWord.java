/*
 * Pairs a word string with an int productId. Both are private behind plain accessors, and
 * productId reads 0 until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class KeyWord implements Serializable {

	private int productId;
	private String word;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

}
