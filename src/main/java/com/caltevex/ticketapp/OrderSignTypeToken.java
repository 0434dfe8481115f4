/*
 * Passes the generic type ApiResponse<OrderSignData> to fastjson so OrderSignCallback2 receives
 * typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

class OrderSignTypeToken extends TypeReference<ApiResponse<OrderSignData>> {
    final OrderSignCallback2 owner;

    OrderSignTypeToken(OrderSignCallback2 owner) {
        this.owner = owner;
    }
}
