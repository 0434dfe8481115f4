package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * No explicit serialVersionUID, so any field change alters the computed id. CinemaInfo2, FilmInfo
 * and Tdj must be Serializable for this class to serialize.
 */
public class CinemaDetail implements Serializable {
	CinemaInfo2 cinemaInfo;
	FilmInfo[] filmList;
	Tdj[] tdjList;

	public CinemaInfo2 getCinemaInfo() {
		return cinemaInfo;
	}

	public void setCinemaInfo(CinemaInfo2 cinemaInfo) {
		this.cinemaInfo = cinemaInfo;
	}

	public FilmInfo[] getFilmList() {
		return filmList;
	}

	public void setFilmList(FilmInfo[] filmList) {
		this.filmList = filmList;
	}

    public Tdj[] getTdjList() {
        return tdjList;
    }

    public void setTdjList(Tdj[] tdjList) {
        this.tdjList = tdjList;
    }
}
