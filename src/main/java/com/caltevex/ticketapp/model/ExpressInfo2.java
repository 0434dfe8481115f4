/*
 * Holds an express name and number plus an array of ExpressItem entries, each with its own time
 * and context text.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ExpressInfo2 implements Serializable {

	private ExpressItem[] data;
	private String expressName;
	private String expressNo;

	/**
	 * Returns the stored array itself, which is null until setData runs.
	 */
	public ExpressItem[] getData() {
		return data;
	}

	public void setData(ExpressItem[] data) {
		this.data = data;
	}

	public String getExpressName() {
		return expressName;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}

}
