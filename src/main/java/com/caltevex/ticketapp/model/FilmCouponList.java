/*
 * Pairs one page of coupons with its PageInfo. Both are set as given; getRecords returns the
 * stored array itself, and toString prints each record through FilmCouponDetail.toString.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.Arrays;

public class FilmCouponList implements Serializable {

	private static final long serialVersionUID = 6575207352641713388L;
	private PageInfo page;
	private FilmCouponDetail[] records;
	public PageInfo getPage() {
		return page;
	}
	public void setPage(PageInfo page) {
		this.page = page;
	}
	public FilmCouponDetail[] getRecords() {
		return records;
	}
	public void setRecords(FilmCouponDetail[] records) {
		this.records = records;
	}
	@Override
	public String toString() {
		return "FilmCoupon [page=" + page + ", records=" + Arrays.toString(records) + "]";
	}
}
