/*
 * Carries the generic type ApiResponse<RecordWrapper> so fastjson can parse the film detail reply
 * into typed objects.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RecordWrapper;

class FilmDetailTypeToken extends TypeReference<ApiResponse<RecordWrapper>> {

    FilmDetailTypeToken(FilmDetailCallback owner) {
        super();
    }
}
