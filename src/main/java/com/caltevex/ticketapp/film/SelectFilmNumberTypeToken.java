/*
 * Captures the generic type ApiResponse<CinemaDetail> for fastjson, and keeps the request callback
 * that creates it.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaDetail;

class SelectFilmNumberTypeToken extends TypeReference<ApiResponse<CinemaDetail>> {

    final SelectFilmNumberRequestCallback callback;

    SelectFilmNumberTypeToken(SelectFilmNumberRequestCallback callback) {
        this.callback = callback;
    }
}
