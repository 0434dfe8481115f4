/*
 * Carries the generic type ApiResponse<OrderSignData> past erasure, so fastjson can build the
 * typed response in OrderSignSimpleListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

class OrderSignSimpleRequest extends TypeReference<ApiResponse<OrderSignData>> {
    final OrderSignSimpleListener listener;

    OrderSignSimpleRequest(OrderSignSimpleListener listener) {
        this.listener = listener;
    }
}
