/*
 * Wraps a single boolean value that defaults to false until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class BoolResult implements Serializable {

	private boolean data;

	public boolean getData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}

}
