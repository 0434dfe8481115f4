/*
 * Pairs a float amount with a desc label. Float storage holds decimal amounts such as 0.1 only
 * approximately.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class MoneyItem implements Serializable {

	private float amount;
	private String desc;

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
