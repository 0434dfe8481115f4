/*
 * Holds a film's detail data as plain text fields: names, type, area, director, actors, duration,
 * dates, prices, counts, frontImg, hengPic, gaoqingPic and descriptions. Every value,
 * numeric-looking ones included, is a String kept exactly as set, with no parsing or checks, so
 * callers convert it themselves. It shares most field names with FilmProfile but has no common
 * base type, so moving data between them goes field by field; this class adds filmMsg, RN,
 * company, cinemaCount and filmCount and lacks filmDesc and the picture array.
 */
package com.caltevex.ticketapp.model;

/**
 * No toString, equals or hashCode is declared, so instances print in Object's default class-name
 * form and compare by identity.
 */
public class FilmDetail {

	private String filmName;
	private String averagedegree;
	private String filmMsg;
	private String originArea;
	private String filmType;
	private String RN;
	private String director;
	/**
	 * fouseAmount is spelled with a capital A here, while CinemaInfo uses fouseamount, so mapping
	 * code must match each spelling.
	 */
	private String fouseAmount;
	private String frontImg;
	private String duration;
	private String company;
	/**
	 * firstShowDate is a String, so it keeps whatever format it was set in.
	 */
	private String firstShowDate;
	/**
	 * ticketPrice and salePrice are separate fields; nothing here derives one from the other.
	 */
	private String ticketPrice;
	private String showType;
	private String filmDes;
	/**
	 * The counts are text too, so an empty or non-numeric value is stored without complaint.
	 */
	private String cinemaCount;
	private String filmCount;
	private String saleAmount;
	private String filmCritic;
	private String salePrice;
	private String hengPic;
	private String language;
	private String mainActors;
	private String gaoqingPic;
	private String filmNo;
	public String getCinemaCount() {
		return cinemaCount;
	}
	public void setCinemaCount(String cinemaCount) {
		this.cinemaCount = cinemaCount;
	}
	public String getFilmCount() {
		return filmCount;
	}
	public void setFilmCount(String filmCount) {
		this.filmCount = filmCount;
	}
	public String getFilmCritic() {
		return filmCritic;
	}
	public void setFilmCritic(String filmCritic) {
		this.filmCritic = filmCritic;
	}
	public String getSaleAmount() {
		return saleAmount;
	}
	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}
	public String getFilmName() {
		return filmName;
	}
	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}
	public String getAveragedegree() {
		return averagedegree;
	}
	public void setAveragedegree(String averagedegree) {
		this.averagedegree = averagedegree;
	}
	public String getFilmMsg() {
		return filmMsg;
	}
	public void setFilmMsg(String filmMsg) {
		this.filmMsg = filmMsg;
	}
	
	public String getOriginArea() {
		return originArea;
	}
	public void setOriginArea(String originArea) {
		this.originArea = originArea;
	}
	public String getFilmType() {
		return filmType;
	}
	public void setFilmType(String filmType) {
		this.filmType = filmType;
	}
	public String getRN() {
		return RN;
	}
	/**
	 * The parameter differs from RN only in case, so plain RN names the field.
	 */
	public void setRN(String rn) {
		RN = rn;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public String getFouseAmount() {
		return fouseAmount;
	}
	public void setFouseAmount(String fouseAmount) {
		this.fouseAmount = fouseAmount;
	}
	public String getFrontImg() {
		return frontImg;
	}
	public void setFrontImg(String frontImg) {
		this.frontImg = frontImg;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getFirstShowDate() {
		return firstShowDate;
	}
	public void setFirstShowDate(String firstShowDate) {
		this.firstShowDate = firstShowDate;
	}
	public String getTicketPrice() {
		return ticketPrice;
	}
	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public String getShowType() {
		return showType;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	public String getFilmDes() {
		return filmDes;
	}
	public void setFilmDes(String filmDes) {
		this.filmDes = filmDes;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getHengPic() {
		return hengPic;
	}
	public void setHengPic(String hengPic) {
		this.hengPic = hengPic;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getMainActors() {
		return mainActors;
	}
	public void setMainActors(String mainActors) {
		this.mainActors = mainActors;
	}
	public String getGaoqingPic() {
		return gaoqingPic;
	}
	public void setGaoqingPic(String gaoqingPic) {
		this.gaoqingPic = gaoqingPic;
	}
	public String getFilmNo() {
		return filmNo;
	}
	public void setFilmNo(String filmNo) {
		this.filmNo = filmNo;
	}
	
	
	
}
