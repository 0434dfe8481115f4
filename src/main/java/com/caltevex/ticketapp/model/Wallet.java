/*
 * Wallet state: an int open flag and the remaining balance, surplus, held as a double.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Wallet implements Serializable {

	private int isOpen;
	private double surplus;

	public int getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public double getSurplus() {
		return surplus;
	}

	public void setSurplus(double surplus) {
		this.surplus = surplus;
	}

}
