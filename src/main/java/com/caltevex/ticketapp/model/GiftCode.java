/*
 * Holds a single code string, returned exactly as it was set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class GiftCode implements Serializable {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
