/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding
 * OrderSignData.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

class OrderPaymentRequest extends TypeReference<ApiResponse<OrderSignData>> {

    final OrderPaymentCallback owner;

    OrderPaymentRequest(OrderPaymentCallback callback) {
        this.owner = callback;
    }
}
