/*
 * Carries the nested generic type ApiResponse<PagedResult<List<CinemaInfo>>> so fastjson in
 * FilmListCallback2 builds typed CinemaInfo records; the callback field is only stored.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class FilmListResponseHandler extends TypeReference<ApiResponse<PagedResult<List<CinemaInfo>>>> {
    final FilmListCallback2 callback;

    FilmListResponseHandler(FilmListCallback2 filmlistcallback) {
        super();
        callback = filmlistcallback;
    }
}
