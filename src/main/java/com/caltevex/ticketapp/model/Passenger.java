/*
 * Serializable passenger entry holding an int id, a name, an ID card number and an int select
 * state, all set and read as given.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 乘车人model
 */
public class Passenger implements Serializable {
	/**
	 * The explicit version 1L keeps serialized instances compatible as long as it is left
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 客人Id
	 */
	private int contactsidcardId;

	/**
	 * 客人名称
	 */
	private String memberName;

	/**
	 * 客人身份证号码
	 */
	private String memberIdCard;

	/**
	 * 选择状态
	 */
	private int select;

	public int getContactsidcardId() {
		return contactsidcardId;
	}

	public void setContactsidcardId(int contactsidcardId) {
		this.contactsidcardId = contactsidcardId;
	}

	public String getMemberIdCard() {
		return memberIdCard;
	}

	public void setMemberIdCard(String memberIdCard) {
		this.memberIdCard = memberIdCard;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public int getSelect() {
		return select;
	}

	/**
	 * select is a plain int that defaults to 0. The class sets no range on it.
	 */
	public void setSelect(int select) {
		this.select = select;
	}

}
