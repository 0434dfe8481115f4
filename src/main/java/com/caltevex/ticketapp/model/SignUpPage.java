/*
 * Holds one int totalPageCount, 0 until set, with plain accessors and no range check.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SignUpPage implements Serializable {

	private int totalPageCount;

	public int getTotalPageCount() {
		return totalPageCount;
	}

	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}

}
