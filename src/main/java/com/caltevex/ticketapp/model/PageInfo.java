/*
 * Holds one int totalCount, 0 until set, with a plain getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class PageInfo implements Serializable {

	private int totalCount;

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

}
