/*
 * Carries a success flag, a message and a heatImg string. getIsSuccess keeps the bean property
 * name isSuccess, and the flag stays false until setIsSuccess is called.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ResultData implements Serializable {

	private String heatImg;
	private boolean isSuccess;
	private String message;

	public String getHeatImg() {
		return heatImg;
	}

	public void setHeatImg(String heatImg) {
		this.heatImg = heatImg;
	}

	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
