/*
 * A fastjson TypeReference that fixes the parse target to ApiResponse<RecordWrapper>, holding the
 * callback that creates it.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecordWrapper;

class FilmDetailTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<RecordWrapper>> {

    final FilmDetailCallback callback;

    FilmDetailTypeToken(FilmDetailCallback callback) {
        this.callback = callback;
    }
}
