/*
 * Captures ApiResponse<PagedResult<List<CinemaInfo>>> as a generic type for fastjson, so
 * SelectFilmCallback can read a typed page of cinemas along with its date fields.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class SelectFilmTypeToken extends TypeReference<ApiResponse<PagedResult<List<CinemaInfo>>>> {
    final SelectFilmCallback callback;

    SelectFilmTypeToken(SelectFilmCallback callback) {
        this.callback = callback;
    }
}
