/*
 * Wraps an array of CircularProduct, and the setter keeps the caller's array reference. toString
 * prints the array through Arrays.toString, which gives "null" when it was never set.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

public class BaskSingleCity {
	private CircularProduct[] circularProducts;

	public CircularProduct[] getCircularProducts() {
		return circularProducts;
	}

	public void setCircularProducts(CircularProduct[] circularProducts) {
		this.circularProducts = circularProducts;
	}

	@Override
	public String toString() {
		return "BaskSingleCity [circularProducts="
				+ Arrays.toString(circularProducts) + "]";
	}
	
}
