package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaDetail;

/**
 * Subclass of TypeReference fixed to ApiResponse<CinemaDetail>, created per response.
 */
class FilmListTypeToken2 extends TypeReference<ApiResponse<CinemaDetail>> {
    final FilmListResponseCallback outer;

    FilmListTypeToken2(FilmListResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
