package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;

/**
 * OrderCallback creates one per reply and passes it to a_2.a; owner is stored but not read here.
 */
class OrderRequestCallback extends g<ApiResponse<CinemaTicketInfo>> {

    final OrderCallback owner;

    OrderRequestCallback(OrderCallback owner) {
        this.owner = owner;
    }
}
