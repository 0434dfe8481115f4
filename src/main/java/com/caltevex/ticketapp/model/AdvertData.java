/*
 * Pairs an int show type with a string value; the int defaults to 0 and the value to null.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class AdvertData implements Serializable {

	private int showType;
	private String value;

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
