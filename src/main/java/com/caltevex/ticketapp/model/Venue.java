/*
 * Describes a venue: numeric id, name, address, city and a second city name, coordinates, an info
 * text and a list of image strings.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Venue implements Serializable {

	private String address;
	private String city;
	private String cityJxName;
	/**
	 * Coordinates are held as one string; this class does not split or parse them.
	 */
	private String coordinates;
	/**
	 * getImages returns and setImages stores the array itself rather than a copy, so changes made
	 * through either side show in this object; it is null until set.
	 */
	private String[] images;
	private String info;
	private String name;
	private int venuesId;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityJxName() {
		return cityJxName;
	}

	public void setCityJxName(String cityJxName) {
		this.cityJxName = cityJxName;
	}

	public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String coordinates) {
		this.coordinates = coordinates;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVenuesId() {
		return venuesId;
	}

	public void setVenuesId(int venuesId) {
		this.venuesId = venuesId;
	}

}
