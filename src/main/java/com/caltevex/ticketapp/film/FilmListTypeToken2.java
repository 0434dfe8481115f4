/*
 * Captures the nested generic type ApiResponse<PagedResult<List<FilmDetail>>> for fastjson, so
 * FilmListCallback2 can read a typed page of films from the response.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class FilmListTypeToken2 extends TypeReference<ApiResponse<PagedResult<List<FilmDetail>>>> {
    final FilmListCallback2 callback;

    FilmListTypeToken2(FilmListCallback2 callback) {
        this.callback = callback;
    }
}
