/*
 * Bean for a person on a ticket: name, identity string and its type, price, ticket id and ticket
 * type, plus the ints clock, treasure and legal.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Tourist implements Serializable {

	/**
	 * clock, treasure and legal are plain ints with no range check here; they read 0 until set.
	 */
	private int clock;
	/**
	 * The field is capitalised, so its accessors are getID and setID rather than getId.
	 */
	private String ID;
	private int idType;
	private String name;
	/**
	 * Price is an int here, unlike the string prices kept in Tdj.
	 */
	private int price;
	private int ticketId;
	private String ticketType;
	private int treasure;
	private int legal;

	public int getClock() {
		return clock;
	}

	public void setClock(int clock) {
		this.clock = clock;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public int getIdType() {
		return idType;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getTicketId() {
		return ticketId;
	}

	public void setTicketId(int ticketId) {
		this.ticketId = ticketId;
	}

	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public int getTreasure() {
		return treasure;
	}

	public void setTreasure(int treasure) {
		this.treasure = treasure;
	}

	public int getLegal() {
		return legal;
	}

	public void setLegal(int legal) {
		this.legal = legal;
	}

}
