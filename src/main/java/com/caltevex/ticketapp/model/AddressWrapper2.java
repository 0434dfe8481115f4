/*
 * Holds a single Address behind a plain getter and setter.
 */
package com.caltevex.ticketapp.model;

public class AddressWrapper2 {

	Address address;

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}
	
	
}
