/*
 * Holds an array of CanBuyInfo entries plus a text and link pair; all three start null, and the
 * setter keeps the caller's array itself rather than a copy.
 */
package com.caltevex.ticketapp.model;

public class TicketAvailability {
	private CanBuyInfo[] canBuyDatas;   
	private String selfTicketsText;
	private String selfTicketsLink;
	
	public CanBuyInfo[] getCanBuyDatas() {
		return canBuyDatas;
	}
	public void setCanBuyDatas(CanBuyInfo[] canBuyDatas) {
		this.canBuyDatas = canBuyDatas;
	}
	public String getSelfTicketsText() {
		return selfTicketsText;
	}
	public void setSelfTicketsText(String selfTicketsText) {
		this.selfTicketsText = selfTicketsText;
	}
	public String getSelfTicketsLink() {
		return selfTicketsLink;
	}
	public void setSelfTicketsLink(String selfTicketsLink) {
		this.selfTicketsLink = selfTicketsLink;
	}
}
