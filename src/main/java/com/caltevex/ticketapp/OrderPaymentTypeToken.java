package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

/**
 * Keeps the generic type so fastjson can parse OrderSignData.
 */
class OrderPaymentTypeToken extends TypeReference<ApiResponse<OrderSignData>> {

    final OrderPaymentCallback owner;

    OrderPaymentTypeToken(OrderPaymentCallback callback) {
        this.owner = callback;
    }
}
