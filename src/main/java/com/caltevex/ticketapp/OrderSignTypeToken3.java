package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

/**
 * Type token that lets fastjson keep the nested ApiResponse<OrderSignData> type at runtime.
 */
class OrderSignTypeToken3 extends TypeReference<ApiResponse<OrderSignData>> {
    final OrderSignListener listener;

    OrderSignTypeToken3(OrderSignListener listener) {
        this.listener = listener;
    }
}
