/*
 * Wraps one BySelfInfo in a package-private field that same-package code can reach without
 * accessors; toString labels it Express.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ExpressInfo implements Serializable{

	private static final long serialVersionUID = -8862757393690855444L;
	BySelfInfo bySelf;

	public BySelfInfo getBySelf() {
		return bySelf;
	}

	public void setBySelf(BySelfInfo bySelf) {
		this.bySelf = bySelf;
	}

	@Override
	public String toString() {
		return "Express [bySelf=" + bySelf + "]";
	}
}
