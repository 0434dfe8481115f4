/*
 * Captures ApiResponse<CinemaTicketInfo> as a fastjson TypeReference for OrderPayCallback and
 * holds that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;

class OrderPayTypeToken extends TypeReference<ApiResponse<CinemaTicketInfo>> {
    final OrderPayCallback callback;

    OrderPayTypeToken(OrderPayCallback callback) {
        this.callback = callback;
    }
}
