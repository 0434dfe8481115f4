package com.caltevex.ticketapp.film;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TicketOrderInfo;

/**
 * Fixes ApiResponse<TicketOrderInfo> as the parse type. SubmitFilmOrderRequestCallback creates a
 * new instance for each response.
 */
class SubmitFilmOrderTypeToken extends g<ApiResponse<TicketOrderInfo>> {

    final SubmitFilmOrderRequestCallback callback;

    SubmitFilmOrderTypeToken(SubmitFilmOrderRequestCallback callback) {
        this.callback = callback;
    }
}
