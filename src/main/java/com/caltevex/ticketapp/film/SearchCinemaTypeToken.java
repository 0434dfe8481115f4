/*
 * Captures ApiResponse<CinemaFilmPair> as a generic type for fastjson, so SearchCinemaCallback can
 * read the search response as typed data.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaFilmPair;

class SearchCinemaTypeToken extends TypeReference<ApiResponse<CinemaFilmPair>> {
    final SearchCinemaCallback callback;

    SearchCinemaTypeToken(SearchCinemaCallback callback) {
        this.callback = callback;
    }
}
