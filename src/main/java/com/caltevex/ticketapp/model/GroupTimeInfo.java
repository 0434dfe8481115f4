/*
 * Holds a single start time string, null until set and never parsed here.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class GroupTimeInfo implements Serializable {

	private String starttime;

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

}
