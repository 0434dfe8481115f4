package com.caltevex.ticketapp.film;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;

/**
 * Fixes ApiResponse<CinemaTicketInfo> as the parse type. SubmitFilmOrderPayCallback creates a new
 * instance for each response.
 */
class PayCallbackTypeToken extends g<ApiResponse<CinemaTicketInfo>> {
    final SubmitFilmOrderPayCallback callback;

    PayCallbackTypeToken(SubmitFilmOrderPayCallback callback) {
        this.callback = callback;
    }
}
