/*
 * Holds a date kept as a plain string and two int counts, one for am and one for pm. Counts read
 * zero until set, and no range is enforced.
 */
package com.caltevex.ticketapp.model;

public class DailyInventory {

	private String date;

	private int inventory_am;

	private int inventory_pm;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getInventory_am() {
		return inventory_am;
	}

	public void setInventory_am(int inventory_am) {
		this.inventory_am = inventory_am;
	}

	public int getInventory_pm() {
		return inventory_pm;
	}

	public void setInventory_pm(int inventory_pm) {
		this.inventory_pm = inventory_pm;
	}

}
