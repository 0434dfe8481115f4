/*
 * Holds one FilmProfile, not an array, under the name records.
 */
package com.caltevex.ticketapp.model;

public class RecordWrapper {
	FilmProfile records;

	public FilmProfile getRecords() {
		return records;
	}

	public void setRecords(FilmProfile records) {
		this.records = records;
	}

}
