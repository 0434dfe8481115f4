/*
 * Pairs an item's id and name, both stored as Strings with plain getters and setters and no
 * checks.
 */
package com.caltevex.ticketapp.model;

/**
 * 可购买信息实体类
 */
public class CanBuyInfo {
	private String canBuyId;
	private String canBuyName;
	
	public String getCanBuyId() {
		return canBuyId;
	}
	public void setCanBuyId(String canBuyId) {
		this.canBuyId = canBuyId;
	}
	public String getCanBuyName() {
		return canBuyName;
	}
	public void setCanBuyName(String canBuyName) {
		this.canBuyName = canBuyName;
	}
	
	
}
