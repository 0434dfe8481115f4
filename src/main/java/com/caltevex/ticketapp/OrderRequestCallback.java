package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;

/**
 * OrderCallback creates one per reply and passes it to JSON.parseObject; owner is stored but not read here.
 */
class OrderRequestCallback extends TypeReference<ApiResponse<CinemaTicketInfo>> {

    final OrderCallback owner;

    OrderRequestCallback(OrderCallback owner) {
        this.owner = owner;
    }
}
