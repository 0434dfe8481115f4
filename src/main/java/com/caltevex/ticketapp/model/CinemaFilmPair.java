package com.caltevex.ticketapp.model;

/**
 * 影院和电影数据
 *
 */
public class CinemaFilmPair {
	/**
	 * Each side is null until its setter is called. Nothing here links the two.
	 */
	private Cinema cinema;
	private FilmSearchResult film;
	
	public Cinema getCinema() {
		return cinema;
	}
	
	public void setCinema(Cinema cinema) {
		this.cinema = cinema;
	}
	
	public FilmSearchResult getFilm() {
		return film;
	}
	
	public void setFilm(FilmSearchResult film) {
		this.film = film;
	}
	
}
