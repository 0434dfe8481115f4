/*
 * Holds one date value as a string; no date parsing or validation happens here.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CurrentDateResult implements Serializable {

	private String currentDate;

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

}
