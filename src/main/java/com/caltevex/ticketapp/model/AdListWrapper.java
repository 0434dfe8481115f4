/*
 * Serializable holder for an array of AdItem; the getter returns the stored array itself, not a
 * copy.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class AdListWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	private AdItem[] ad;

	public AdItem[] getAd() {
		return ad;
	}

	public void setAd(AdItem[] ad) {
		this.ad = ad;
	}
}
