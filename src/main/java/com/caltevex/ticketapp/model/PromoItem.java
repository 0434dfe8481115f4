/*
 * Holds actId, name, desc and payMethod strings plus a canUse flag, each behind a plain accessor.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class PromoItem implements Serializable {

	private String actId;
	private String desc;
	private String name;
	private String payMethod;
	/**
	 * False by default and read through isCanUse. Nothing here derives it from payMethod or any
	 * other field.
	 */
	private boolean canUse;

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public boolean isCanUse() {
		return canUse;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

}
