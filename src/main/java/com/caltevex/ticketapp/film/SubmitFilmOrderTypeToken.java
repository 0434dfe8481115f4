/*
 * Captures the generic type ApiResponse<TicketOrderInfo> for fastjson, and keeps the order-loading
 * callback that creates it.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TicketOrderInfo;

class SubmitFilmOrderTypeToken extends TypeReference<ApiResponse<TicketOrderInfo>> {

    final SubmitFilmOrderRequestCallback callback;

    SubmitFilmOrderTypeToken(SubmitFilmOrderRequestCallback callback) {
        this.callback = callback;
    }
}
