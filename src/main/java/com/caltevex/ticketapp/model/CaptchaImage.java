/*
 * Serializable holder for a single imgB64 string, which is null until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CaptchaImage implements Serializable {
	private String imgB64;

	public String getImgB64() {
		return imgB64;
	}
	public void setImgB64(String imgB64) {
		this.imgB64 = imgB64;
	}
}
