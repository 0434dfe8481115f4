/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding
 * OrderSignData.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

class OrderSignRequest extends TypeReference<ApiResponse<OrderSignData>> {

    final OrderSignCallback owner;

    OrderSignRequest(OrderSignCallback callback) {
        this.owner = callback;
    }
}
