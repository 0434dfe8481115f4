/*
 * Holds six strings: countdown, type, and two pairs, qzbdate with qzedate and ysbdate with
 * ysedate, all through plain accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class RushSeatInfo implements Serializable {

	/**
	 * Kept as text, so callers must parse it before using it as a number. Nothing here checks its
	 * format.
	 */
	private String countdown;
	/**
	 * The class keeps no relation between qzbdate and qzedate, or between ysbdate and ysedate, so
	 * each is set independently as raw text.
	 */
	private String qzbdate;
	private String qzedate;
	private String type;
	private String ysbdate;
	private String ysedate;

	public String getCountdown() {
		return countdown;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}

	public String getQzbdate() {
		return qzbdate;
	}

	public void setQzbdate(String qzbdate) {
		this.qzbdate = qzbdate;
	}

	public String getQzedate() {
		return qzedate;
	}

	public void setQzedate(String qzedate) {
		this.qzedate = qzedate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getYsbdate() {
		return ysbdate;
	}

	public void setYsbdate(String ysbdate) {
		this.ysbdate = ysbdate;
	}

	public String getYsedate() {
		return ysedate;
	}

	public void setYsedate(String ysedate) {
		this.ysedate = ysedate;
	}

}
