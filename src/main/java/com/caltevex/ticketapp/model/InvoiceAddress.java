/*
 * Serializable holder for two strings, name and username, each read and written through its plain
 * getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class InvoiceAddress implements Serializable {

	private String name;
	private String username;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
