/*
 * Checked exception type with an optional message and no extra state.
 */
package com.caltevex.ticketapp.widget;

public class TicketException extends Exception {
	
	public TicketException(){
		super();
	}
	
	public TicketException(String msg){
		super(msg);
	}
}
