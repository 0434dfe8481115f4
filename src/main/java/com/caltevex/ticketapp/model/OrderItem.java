/*
 * Holds a count, a singlePrice, a name and a priceSum, with plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderItem implements Serializable {

	private int count;
	private int singlePrice;
	private String name;
	/**
	 * Stored on its own and not computed from count times singlePrice. For example, count 3 and
	 * singlePrice 50 still leave priceSum at 0 until setPriceSum is called.
	 */
	private int priceSum;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getSinglePrice() {
		return singlePrice;
	}

	public void setSinglePrice(int singlePrice) {
		this.singlePrice = singlePrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPriceSum() {
		return priceSum;
	}

	public void setPriceSum(int priceSum) {
		this.priceSum = priceSum;
	}

}
