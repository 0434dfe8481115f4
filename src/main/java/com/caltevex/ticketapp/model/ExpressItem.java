/*
 * Pairs a time string with a context string; both are null until set and stored unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ExpressItem implements Serializable {

	private String context;
	private String time;

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
