/*
 * Holds a catalog array of strings and a two-dimensional ranking_list of ProductItem, both stored
 * and returned by reference.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class RankingResult implements Serializable {

	private String[] catalog;
	/**
	 * Indexed as ranking_list[i][j], and its rows may differ in length. Nothing here ties the row
	 * count to catalog.length.
	 */
	private ProductItem[][] ranking_list;

	public String[] getCatalog() {
		return catalog;
	}

	public void setCatalog(String[] catalog) {
		this.catalog = catalog;
	}

	public ProductItem[][] getRanking_list() {
		return ranking_list;
	}

	public void setRanking_list(ProductItem[][] ranking_list) {
		this.ranking_list = ranking_list;
	}

}
