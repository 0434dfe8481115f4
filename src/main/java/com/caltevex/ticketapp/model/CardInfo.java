/*
 * Holds a card number, a type and a user name, all as strings; because the card number is text,
 * any leading zeros it has are kept.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CardInfo implements Serializable {

	private String cardNo;
	private String type;
	private String userName;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
