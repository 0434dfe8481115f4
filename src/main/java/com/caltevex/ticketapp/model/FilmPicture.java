/*
 * Holds a single picture URL string, null until set and returned unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class FilmPicture implements Serializable {

	private String pictureUrl;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

}
