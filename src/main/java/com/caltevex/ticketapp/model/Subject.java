/*
 * Bean with an image string and two int fields, linkid and rownum, each exposed by a getter and
 * setter; the ints read 0 until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Subject implements Serializable {

	private String img;
	private int linkid;
	private int rownum;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getLinkid() {
		return linkid;
	}

	public void setLinkid(int linkid) {
		this.linkid = linkid;
	}

	public int getRownum() {
		return rownum;
	}

	public void setRownum(int rownum) {
		this.rownum = rownum;
	}

}
