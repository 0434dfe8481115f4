/*
 * Holds a buy flag, an allowed count and a message as plain fields; nothing ties isCanBuy to
 * canBuyCount.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 保存商品的购买状态
 *
 */
public class TicketBuyStatus implements Serializable{
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
	 * the class can break reading older serialized copies.
	 */
	private int isCanBuy;
	private int canBuyCount;
	private String buyMessage;
	
	public int getIsCanBuy() {
		return isCanBuy;
	}
	public void setIsCanBuy(int isCanBuy) {
		this.isCanBuy = isCanBuy;
	}
	public int getCanBuyCount() {
		return canBuyCount;
	}
	public void setCanBuyCount(int canBuyCount) {
		this.canBuyCount = canBuyCount;
	}
	public String getBuyMessage() {
		return buyMessage;
	}
	public void setBuyMessage(String buyMessage) {
		this.buyMessage = buyMessage;
	}
}
