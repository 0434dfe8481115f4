/*
 * Pairs an area id and area name; the id here is held as a String rather than an int.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class AreaInfo implements Serializable {

	private String areaId;
	private String areaName;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

}
