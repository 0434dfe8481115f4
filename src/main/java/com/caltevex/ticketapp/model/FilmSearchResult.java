/*
 * Pairs a PageInfo object with an array of FilmInfo2 records, both held by reference. toString
 * prints the array element by element through Arrays.toString.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

public class FilmSearchResult {

	private PageInfo page;
	private FilmInfo2[] records;
	
	public PageInfo getPage() {
		return page;
	}
	public void setPage(PageInfo page) {
		this.page = page;
	}
	public FilmInfo2[] getRecords() {
		return records;
	}
	public void setRecords(FilmInfo2[] records) {
		this.records = records;
	}
	@Override
	public String toString() {
		return "FilmSearch [page=" + page + ", records=" + Arrays.toString(records) + "]";
	}
	
}
