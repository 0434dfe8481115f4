/*
 * Wraps one RedEnvelope in a package-visible data field, null until set.
 */
package com.caltevex.ticketapp.model;

public class RedEnvelopeResult {
	RedEnvelope data;
	
	public RedEnvelope getData() {
		return data;
	}

	public void setData(RedEnvelope data) {
		this.data = data;
	}

	
}
