/*
 * Carries the paging values page_no and page_size; both default to 0 and are stored without any
 * range check.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class BaseRequest implements Serializable {

	private int page_no;
	private int page_size;

	public int getPage_no() {
		return page_no;
	}

	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

}
