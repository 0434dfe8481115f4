/*
 * Wraps a list of PassengerTicket entries; the setter keeps the caller's ArrayList itself, so
 * later edits to it show through the getter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerTicketList implements Serializable {

	private ArrayList<PassengerTicket> seatAndIdCards;

	public ArrayList<PassengerTicket> getSeatAndIdCards() {
		return seatAndIdCards;
	}

	public void setSeatAndIdCards(ArrayList<PassengerTicket> seatAndIdCards) {
		this.seatAndIdCards = seatAndIdCards;
	}

	
}
