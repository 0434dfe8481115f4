/*
 * Carries a single string, sortLetter, through a getter and setter; the class holds no other
 * state.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SortModel implements Serializable {

	private String sortLetter;

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

}
