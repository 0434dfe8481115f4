/*
 * Holds a single LinkInfo reference, null until setLinkInfo stores one.
 */
package com.caltevex.ticketapp.model;

public class LinkInfoWrapper {
	private LinkInfo linkInfo;

	public LinkInfo getLinkInfo() {
		return linkInfo;
	}

	public void setLinkInfo(LinkInfo linkInfo) {
		this.linkInfo = linkInfo;
	}
	
}
