/*
 * Holds three String attributes of a ticket: code, number and status. Each has a getter and setter
 * with no validation, so any value, null included, is kept exactly as given.
 */
package com.caltevex.ticketapp.model;

public class CommTicket {
	private String commTicketCode;
	private String commTicketNo;
	private String commTicketStatus;
	
	public String getCommTicketCode() {
		return commTicketCode;
	}
	public void setCommTicketCode(String commTicketCode) {
		this.commTicketCode = commTicketCode;
	}
	public String getCommTicketStatus() {
		return commTicketStatus;
	}
	public void setCommTicketStatus(String commTicketStatus) {
		this.commTicketStatus = commTicketStatus;
	}
	public String getCommTicketNo() {
		return commTicketNo;
	}
	public void setCommTicketNo(String commTicketNo) {
		this.commTicketNo = commTicketNo;
	}
	
	
}
