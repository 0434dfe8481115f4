/*
 * Carries one cinema's listing data: cinemaName, address, area, phoneNo, traffic, sellFlag,
 * hasTicket, averageDegree, lowestFare, filmScreenSum, fouseamount and distance_. Every value,
 * numeric-looking ones included, is a String stored exactly as given, so callers parse it
 * themselves. It has only getters and setters with no checks, and unlike several sibling models it
 * is not Serializable.
 */
package com.caltevex.ticketapp.model;

public class CinemaInfo {
	private String cinemaName;
	private String address;
	private String sellFlag;
	private String averageDegree;
	private String lowestFare;
	private String filmScreenSum;
	private String cinemaNo;
	
	/**
	 * RN is read and written through getRN and setRN, which follow the field's capitalised name.
	 */
	private String RN;
	
	private String phoneNo;
	private String areaNo;
	private String traffic;
	
	private String areaName;
	public String getRN() {
		return RN;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment needs no this prefix.
	 */
	public void setRN(String rn) {
		RN = rn;
	}
	public String getLowestFare() {
		return lowestFare;
	}
	public void setLowestFare(String lowestFare) {
		this.lowestFare = lowestFare;
	}
	public String getFilmScreenSum() {
		return filmScreenSum;
	}
	public void setFilmScreenSum(String filmScreenSum) {
		this.filmScreenSum = filmScreenSum;
	}
	public String getPhoneNo() {
		return phoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}
	public String getAreaNo() {
		return areaNo;
	}
	public void setAreaNo(String areaNo) {
		this.areaNo = areaNo;
	}
	public String getTraffic() {
		return traffic;
	}
	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}
	private String fouseamount;
	private String hasTicket;
	/**
	 * distance_ keeps its trailing underscore in getDistance_ and setDistance_, so any name-based
	 * property mapping must use that exact name.
	 */
	private String distance_;
	
	
	public String getDistance_() {
		return distance_;
	}
	public void setDistance_(String distance_) {
		this.distance_ = distance_;
	}
	public String getHasTicket() {
		return hasTicket;
	}
	public void setHasTicket(String hasTicket) {
		this.hasTicket = hasTicket;
	}
	public String getFouseamount() {
		return fouseamount;
	}
	public void setFouseamount(String fouseamount) {
		this.fouseamount = fouseamount;
	}
	public String getCinemaNo() {
		return cinemaNo;
	}
	public void setCinemaNo(String cinemaNo) {
		this.cinemaNo = cinemaNo;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSellFlag() {
		return sellFlag;
	}
	public void setSellFlag(String sellFlag) {
		this.sellFlag = sellFlag;
	}
	public String getAverageDegree() {
		return averageDegree;
	}
	public void setAverageDegree(String averageDegree) {
		this.averageDegree = averageDegree;
	}
	
}
