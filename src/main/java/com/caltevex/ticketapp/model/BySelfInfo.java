/*
 * Holds an address, a city name and a time, all as plain strings; nothing is formatted or parsed,
 * so the time text comes back exactly as set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class BySelfInfo implements Serializable {

	private String address;
	private String cityName;
	private String time;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
