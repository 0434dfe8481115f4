/*
 * A fastjson type token that keeps the nested generic type
 * ApiResponse<PagedResult<List<CinemaInfo>>>, so FilmListCallback receives records typed as
 * CinemaInfo. The owner field holds the callback that created it.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class FilmListTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<PagedResult<List<CinemaInfo>>>> {
    final FilmListCallback owner;

    FilmListTypeToken(FilmListCallback owner) {
        super();
        this.owner = owner;
    }
}
