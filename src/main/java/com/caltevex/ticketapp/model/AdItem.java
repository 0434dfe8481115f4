/*
 * Serializable pair of a Link and its LinkInfo, exposed through plain getters and setters that
 * store and return the same references.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class AdItem implements Serializable {

	private static final long serialVersionUID = 4780668902445296934L;
	private Link link;
	private LinkInfo linkinfo;
	


	public Link getLink() {
		return link;
	}

	public void setLink(Link link) {
		this.link = link;
	}

	public LinkInfo getLinkinfo() {
		return linkinfo;
	}

	public void setLinkinfo(LinkInfo linkinfo) {
		this.linkinfo = linkinfo;
	}

	
}
