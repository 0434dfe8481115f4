/*
 * Holds a single Address reference in a mutable field, read and replaced through a getter and
 * setter.
 */
package com.caltevex.ticketapp.model;

public class AddressWrapper {

		private Address address;

		public Address getAddress() {
			return address;
		}

		public void setAddress(Address address) {
			this.address = address;
		}
		
}
