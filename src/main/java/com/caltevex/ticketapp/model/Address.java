/*
 * Holds one address record with a contact name, username, phone, email and zip. The province, city
 * and area each appear as an id plus a display name, and there is also a code id and name, a
 * default marker and an attached ExpressInfo. Each field is private and is read or written only
 * through its getter and setter pair, which store and return values unchanged.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Address implements Serializable {

	/**
	 * Numeric ids default to 0 until set, so 0 cannot be told apart from an unset id here.
	 */
	private int addressId;
	private int areaId;
	private String areaName;
	private int cityId;
	private String cityName;
	private int codeId;
	private String codeName;
	private String email;
	/**
	 * This nested reference stays null until setExpress is called, so callers of getExpress must
	 * allow for null.
	 */
	private ExpressInfo express;
	/**
	 * The default marker is kept as an int rather than a boolean, and any int value is accepted
	 * because no range is checked.
	 */
	private int isDefault;
	private String name;
	private String phone;
	private int provinceId;
	private String provinceName;
	private String username;
	private String zip;

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getCodeId() {
		return codeId;
	}

	public void setCodeId(int codeId) {
		this.codeId = codeId;
	}

	public String getCodeName() {
		return codeName;
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ExpressInfo getExpress() {
		return express;
	}

	public void setExpress(ExpressInfo express) {
		this.express = express;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

}
