/*
 * Holds one cinema record with location, rating, contact and sale fields plus distance and lowest
 * fare; values pass in and out through plain getters and setters with no checks or conversion, and
 * toString prints every field for logging.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure, and adding, removing or retyping a field changes it.
 */
public class CinemaInfo2 implements Serializable {

	private String address;
	private String areaName;
	/**
	 * The numeric ids here are boxed Integer, so an unset value is null, and unboxing one into an
	 * int throws NullPointerException.
	 */
	private Integer areaNo;
	/**
	 * averageDegree, fouseAmount and distance are Strings, so comparing them orders text, not
	 * numbers: "10" sorts before "9".
	 */
	private String averageDegree;
	private String cinemaLogo;
	private String cinemaName;
	private Integer cinemaNo;
	private Integer fconfigId;
	private String fouseAmount;
	/**
	 * hasTicket and sellFlag are Strings rather than booleans, so any test on them compares text.
	 */
	private String hasTicket;
	private String latLng;
	private String phoneNo;
	private String sellFlag;
	private String traffic;
	private String distance;
	private Integer lowestFare;


	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public Integer getAreaNo() {
		return areaNo;
	}
	public void setAreaNo(Integer areaNo) {
		this.areaNo = areaNo;
	}
	public String getAverageDegree() {
		return averageDegree;
	}
	public void setAverageDegree(String averageDegree) {
		this.averageDegree = averageDegree;
	}
	public String getCinemaLogo() {
		return cinemaLogo;
	}
	public void setCinemaLogo(String cinemaLogo) {
		this.cinemaLogo = cinemaLogo;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public Integer getCinemaNo() {
		return cinemaNo;
	}
	public void setCinemaNo(Integer cinemaNo) {
		this.cinemaNo = cinemaNo;
	}
	public Integer getFconfigId() {
		return fconfigId;
	}
	public void setFconfigId(Integer fconfigId) {
		this.fconfigId = fconfigId;
	}
	public String getFouseAmount() {
		return fouseAmount;
	}
	public void setFouseAmount(String fouseAmount) {
		this.fouseAmount = fouseAmount;
	}
	public String getHasTicket() {
		return hasTicket;
	}
	public void setHasTicket(String hasTicket) {
		this.hasTicket = hasTicket;
	}
	public String getLatLng() {
		return latLng;
	}
	public void setLatLng(String latLng) {
		this.latLng = latLng;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getSellFlag() {
		return sellFlag;
	}
	public void setSellFlag(String sellFlag) {
		this.sellFlag = sellFlag;
	}
	public String getTraffic() {
		return traffic;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public Integer getLowestFare() {
		return lowestFare;
	}
	public void setLowestFare(Integer lowestFare) {
		this.lowestFare = lowestFare;
	}
	/**
	 * Output starts with RecordsSearch, not the class name, and lists the fields in declaration
	 * order; unset fields print as null.
	 */
	@Override
	public String toString() {
		return "RecordsSearch [address=" + address + ", areaName=" + areaName
				+ ", areaNo=" + areaNo + ", averageDegree=" + averageDegree
				+ ", cinemaLogo=" + cinemaLogo + ", cinemaName=" + cinemaName
				+ ", cinemaNo=" + cinemaNo + ", fconfigId=" + fconfigId
				+ ", fouseAmount=" + fouseAmount + ", hasTicket=" + hasTicket
				+ ", latLng=" + latLng + ", phoneNo=" + phoneNo + ", sellFlag="
				+ sellFlag + ", traffic=" + traffic + ", distance=" + distance
				+ ", lowestFare=" + lowestFare + "]";
	}
	
	
	
}
