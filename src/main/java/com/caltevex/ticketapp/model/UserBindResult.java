/*
 * Serializable result of a bind attempt: a success flag and an array of CustomerInfo entries.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class UserBindResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean bindSuccess;
	private CustomerInfo[] userInfoList;

	public boolean isBindSuccess() {
		return bindSuccess;
	}

	public void setBindSuccess(boolean bindSuccess) {
		this.bindSuccess = bindSuccess;
	}

	public CustomerInfo[] getUserInfoList() {
		return userInfoList;
	}

	public void setUserInfoList(CustomerInfo[] userInfoList) {
		this.userInfoList = userInfoList;
	}

	/**
	 * Static accessor that just returns the fixed serialization id, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
