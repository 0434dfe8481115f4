/*
 * Holds a film's name, duration, averageDegree, critic text, front image and show type as strings.
 * It also holds a FilmDateInfo array that nests each date's ScreeningSession list.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class FilmInfo implements Serializable {

	/**
	 * Kept as a string, so any numeric use needs parsing by the caller.
	 */
	private String averageDegree;
	private String duration;
	private String filmCritic;
	/**
	 * Each element carries one show date and its ScreeningSession array, so sessions are reached
	 * through two array levels; null until set.
	 */
	private FilmDateInfo[] filmDateLists;
	private String filmName;
	private String frontImg;
	private String showType;

	public String getAverageDegree() {
		return averageDegree;
	}

	public void setAverageDegree(String averageDegree) {
		this.averageDegree = averageDegree;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getFilmCritic() {
		return filmCritic;
	}

	public void setFilmCritic(String filmCritic) {
		this.filmCritic = filmCritic;
	}

	public FilmDateInfo[] getFilmDateLists() {
		return filmDateLists;
	}

	public void setFilmDateLists(FilmDateInfo[] filmDateLists) {
		this.filmDateLists = filmDateLists;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getFrontImg() {
		return frontImg;
	}

	public void setFrontImg(String frontImg) {
		this.frontImg = frontImg;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

}
