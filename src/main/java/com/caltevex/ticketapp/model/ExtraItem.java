/*
 * Describes one extra item with an int id, a name, an int price and two int type codes, group_type
 * and venues_type.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ExtraItem implements Serializable {

	private int group_type;
	private int id;
	private String name;
	/**
	 * Price is an int, so it cannot hold a fractional amount; it defaults to 0.
	 */
	private int price;
	private int venues_type;

	public int getGroup_type() {
		return group_type;
	}

	public void setGroup_type(int group_type) {
		this.group_type = group_type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public int getVenues_type() {
		return venues_type;
	}

	public void setVenues_type(int venues_type) {
		this.venues_type = venues_type;
	}

}
