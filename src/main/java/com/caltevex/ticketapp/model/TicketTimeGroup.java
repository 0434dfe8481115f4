/*
 * Groups one time label with a list of time strings, stored exactly as the constructor or setters
 * receive them.
 */
package com.caltevex.ticketapp.model;

import java.util.ArrayList;

public class TicketTimeGroup {

	private String time;
	private ArrayList<String> eachtimes;
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public ArrayList<String> getEachtimes() {
		return eachtimes;
	}
	public void setEachtimes(ArrayList<String> eachtimes) {
		this.eachtimes = eachtimes;
	}
	
	/**
	 * The only constructor, so every instance gets both values (either may be null). The list
	 * reference is stored without copying, so later edits to the caller's list show up here.
	 */
	public TicketTimeGroup(String time, ArrayList<String> eachtimes) {
		this.time = time;
		this.eachtimes = eachtimes;
	}
	@Override
	public String toString() {
		return "GropTicket [time=" + time + ", eachtimes=" + eachtimes + "]";
	}
	
}
