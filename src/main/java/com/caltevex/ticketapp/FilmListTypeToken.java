/*
 * Fastjson type reference that keeps the full generic type, ApiResponse of PagedResult of List of
 * FilmDetail, so that FilmListCallback gets typed film records.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

/**
 * TypeToken for film list
 */
class FilmListTypeToken extends TypeReference<ApiResponse<PagedResult<List<FilmDetail>>>> {

	private final FilmListCallback parent;

	FilmListTypeToken(FilmListCallback parent) {
		this.parent = parent;
	}
}
