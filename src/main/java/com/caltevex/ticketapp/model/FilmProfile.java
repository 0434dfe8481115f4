/*
 * Holds a film's profile: descriptive text, sale figures, prices, dates, frontImg, hengPic,
 * gaoqingPic and an array of FilmPicture. Each value other than the array is a String stored as
 * set, and nothing is parsed or checked. It mirrors much of FilmDetail without sharing a type;
 * here filmDesc and filmPictures exist, while filmMsg, RN, company, cinemaCount and filmCount do
 * not.
 */
package com.caltevex.ticketapp.model;

/**
 * Without toString, equals or hashCode, instances print in Object's default form and compare by
 * identity.
 */
public class FilmProfile {
	
	/**
	 * filmDesc and filmDes are two independent fields with their own accessors; setting one leaves
	 * the other unchanged.
	 */
	private String filmDesc;
	private String fouseAmount;
	private String saleAmount;
	private String salePrice;
	private String filmDes;
	private String filmName;
	private String filmNo;
	private String filmType;
	/**
	 * firstShowDate keeps whatever text it was given; no date format is enforced.
	 */
	private String firstShowDate;
	private String frontImg;
	private String gaoqingPic;
	private String hengPic;
	private String language;
	private String mainActors;
	private String originArea;
	private String showType;
	/**
	 * averagedegree is lower-case here as in FilmDetail, whereas CinemaInfo spells averageDegree,
	 * so name-based mapping must follow each class.
	 */
	private String averagedegree;
	private String duration;
	private String filmCritic;
	/**
	 * ticketPrice and salePrice are held apart, and neither is derived from the other.
	 */
	private String ticketPrice;
	private String director;
	/**
	 * The picture array is package-private, so same-package code can replace it directly, and
	 * getFilmPictures returns this same array, not a copy, so changes to its elements show here.
	 */
	FilmPicture [] filmPictures;
	public String getFilmCritic() {
		return filmCritic;
	}
	public void setFilmCritic(String filmCritic) {
		this.filmCritic = filmCritic;
	}
	public String getAveragedegree() {
		return averagedegree;
	}
	public void setAveragedegree(String averagedegree) {
		this.averagedegree = averagedegree;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getFouseAmount() {
		return fouseAmount;
	}
	public void setFouseAmount(String fouseAmount) {
		this.fouseAmount = fouseAmount;
	}
	public String getSaleAmount() {
		return saleAmount;
	}
	public void setSaleAmount(String saleAmount) {
		this.saleAmount = saleAmount;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public String getFilmDes() {
		return filmDes;
	}
	public void setFilmDes(String filmDes) {
		this.filmDes = filmDes;
	}
	public String getFilmDesc() {
		return filmDesc;
	}
	public void setFilmDesc(String filmDesc) {
		this.filmDesc = filmDesc;
	}
	public String getFilmName() {
		return filmName;
	}
	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}
	public String getFilmNo() {
		return filmNo;
	}
	public void setFilmNo(String filmNo) {
		this.filmNo = filmNo;
	}
	public String getFilmType() {
		return filmType;
	}
	public void setFilmType(String filmType) {
		this.filmType = filmType;
	}
	public String getFirstShowDate() {
		return firstShowDate;
	}
	public void setFirstShowDate(String firstShowDate) {
		this.firstShowDate = firstShowDate;
	}
	public String getFrontImg() {
		return frontImg;
	}
	public void setFrontImg(String frontImg) {
		this.frontImg = frontImg;
	}
	public String getGaoqingPic() {
		return gaoqingPic;
	}
	public void setGaoqingPic(String gaoqingPic) {
		this.gaoqingPic = gaoqingPic;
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
	public String getOriginArea() {
		return originArea;
	}
	public void setOriginArea(String originArea) {
		this.originArea = originArea;
	}
	public String getShowType() {
		return showType;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	public FilmPicture[] getFilmPictures() {
		return filmPictures;
	}
	public void setFilmPictures(FilmPicture[] filmPictures) {
		this.filmPictures = filmPictures;
	}
	public String getTicketPrice() {
		return ticketPrice;
	}
	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public String getDirector() {
		return director;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	
}
