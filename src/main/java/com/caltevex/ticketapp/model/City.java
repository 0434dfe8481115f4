/*
 * Holds a city's int id, its name and a spell string; the id defaults to 0 and the strings to null
 * until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class City implements Serializable {

	private int cityId;
	private String cityName;
	private String spell;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

}
