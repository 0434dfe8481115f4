/*
 * Pairs a string id with a string value, both null until set and returned unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CertType implements Serializable {

	private String id;
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
