/*
 * Describes one city for a sorted list, extending SortModel with names, a sort letter, a product
 * count, a site id, a city id and a selected flag.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CityInfo extends SortModel implements Serializable {

	private static final long serialVersionUID = 8676231551232760936L;

	/**
	 * cityName, productCount and siteId have package access, so code in this package can change
	 * them without going through the setters.
	 */
	String cityName;
	private String jxCityName;
	private String sortLetter;

	int productCount;

	int siteId;
	private Integer cityId;
	/**
	 * selected is a public int with no accessors; callers read and write it directly, and it
	 * starts at 0.
	 */
	public int selected;

	public String getJxCityName() {
		return jxCityName;
	}

	public void setJxCityName(String jxCityName) {
		this.jxCityName = jxCityName;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public int getProductCount() {
		return productCount;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

}
