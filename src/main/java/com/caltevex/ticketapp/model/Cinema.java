/*
 * Groups a page of cinema results: PageInfo paging data plus an array of CinemaInfo2 records, both
 * stored by reference. toString prints the records through Arrays.toString.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

/**
 * 影院实体类
 * @ClassName Cinema
 */
public class Cinema {
	private PageInfo page;
	private CinemaInfo2[] records;
	public PageInfo getPage() {
		return page;
	}
	public void setPage(PageInfo page) {
		this.page = page;
	}
	public CinemaInfo2[] getRecords() {
		return records;
	}
	public void setRecords(CinemaInfo2[] records) {
		this.records = records;
	}
	@Override
	public String toString() {
		return "Cinema [page=" + page + ", records=" + Arrays.toString(records)
				+ "]";
	}
	
}
