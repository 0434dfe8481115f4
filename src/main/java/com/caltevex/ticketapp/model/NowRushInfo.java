/*
 * Holds an order string and a starttime string as raw text with no parsing, each read and written
 * through accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class NowRushInfo implements Serializable {

	private String order;
	private String starttime;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

}
