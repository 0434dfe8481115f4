/*
 * Pairs a city name with a date; the date is a plain string and is never parsed here.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CircularProduct implements Serializable {

	private String cityName;
	private String date;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
