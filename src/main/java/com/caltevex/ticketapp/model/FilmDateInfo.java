/*
 * Groups the ScreeningSession entries held for one show date, which is kept as a string; the array
 * is null until set.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class FilmDateInfo implements Serializable {

	private String showDate;
	private ScreeningSession[] ticketInfoList;

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public ScreeningSession[] getTicketInfoList() {
		return ticketInfoList;
	}

	public void setTicketInfoList(ScreeningSession[] ticketInfoList) {
		this.ticketInfoList = ticketInfoList;
	}

}
