/*
 * Wraps an array of ShortProduct records and gives a readable toString.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

/**
 * 产品数据访问包装器
 *
 */
public class ShortProductResult {

	// 产品列表
	private ShortProduct[] records;

	public ShortProduct[] getRecords() {
		return records;
	}

	public void setRecords(ShortProduct[] records) {
		this.records = records;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each element's toString and gives the text null when records is
		// null, so this does not throw on an unset array.
		return "TShortProductResultWrapper [records=" + Arrays.toString(records) + "]";
	}

}
