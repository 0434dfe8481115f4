/*
 * Captures ApiResponse<TicketOrderInfo> as a fastjson TypeReference for FilmOrderCallback and
 * holds that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TicketOrderInfo;

class FilmOrderTypeToken extends TypeReference<ApiResponse<TicketOrderInfo>> {
    final FilmOrderCallback callback;

    FilmOrderTypeToken(FilmOrderCallback callback) {
        this.callback = callback;
    }
}
