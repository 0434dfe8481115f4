/*
 * Holds a date string and a time string as separate raw text, with no parsing or combining of the
 * two.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ProductRecord implements Serializable {

	private String date;
	private String time;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
