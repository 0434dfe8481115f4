/*
 * Captures the generic type ApiResponse<CinemaTicketInfo> for fastjson parsing, and keeps the
 * payment callback that creates it.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;

class PayCallbackTypeToken extends TypeReference<ApiResponse<CinemaTicketInfo>> {
    final SubmitFilmOrderPayCallback callback;

    PayCallbackTypeToken(SubmitFilmOrderPayCallback callback) {
        this.callback = callback;
    }
}
