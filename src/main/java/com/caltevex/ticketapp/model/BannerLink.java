/*
 * Serializable pair of an int link id, zero by default, and a picture string, with
 * serialVersionUID fixed at 1.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class BannerLink implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private int linkid;
	private String picurl;

	public int getLinkid() {
		return linkid;
	}

	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
