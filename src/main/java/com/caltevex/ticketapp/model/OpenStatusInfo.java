/*
 * Pairs an openStatus flag with an info string. The flag is read through isOpenStatus and is false
 * until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OpenStatusInfo implements Serializable {

	private String info;
	private boolean openStatus;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean isOpenStatus() {
		return openStatus;
	}

	public void setOpenStatus(boolean openStatus) {
		this.openStatus = openStatus;
	}

}
