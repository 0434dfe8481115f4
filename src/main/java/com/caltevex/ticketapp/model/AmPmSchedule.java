/*
 * Serializable holder that splits OrderInfo2 entries into two lists, am and pm. Each setter stores
 * the caller's list itself, so later changes on either side show in both places.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AmPmSchedule implements Serializable{

	private static final long serialVersionUID = -5824293813054167759L;

	private ArrayList<OrderInfo2> am;
	
	private ArrayList<OrderInfo2> pm;

	public ArrayList<OrderInfo2> getAm() {
		return am;
	}

	public void setAm(ArrayList<OrderInfo2> am) {
		this.am = am;
	}

	public ArrayList<OrderInfo2> getPm() {
		return pm;
	}

	public void setPm(ArrayList<OrderInfo2> pm) {
		this.pm = pm;
	}
	
	
}
