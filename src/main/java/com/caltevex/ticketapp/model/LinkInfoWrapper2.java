/*
 * Serializable wrapper holding one LinkInfo; a non-null LinkInfo must itself be Serializable for
 * serialization to succeed.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class LinkInfoWrapper2 implements Serializable {
	private static final long serialVersionUID = 1L;
	private LinkInfo linkinfo;

	public LinkInfo getLinkinfo() {
		return linkinfo;
	}

	public void setLinkinfo(LinkInfo linkinfo) {
		this.linkinfo = linkinfo;
	}

}
