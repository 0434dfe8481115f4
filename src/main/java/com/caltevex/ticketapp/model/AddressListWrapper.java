/*
 * Holds an array of Address that same-package code may also reach directly.
 */
package com.caltevex.ticketapp.model;

public class AddressListWrapper {


	
	Address[] addresses;

	public Address[] getAddresses() {
		return addresses;
	}

	public void setAddresses(Address[] addresses) {
		this.addresses = addresses;
	}
	
	
}
