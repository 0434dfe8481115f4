/*
 * Holds two strings, a name and its info text, with plain accessors and no checks, so either may
 * be null.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Notice implements Serializable {

	private String info;
	private String name;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
