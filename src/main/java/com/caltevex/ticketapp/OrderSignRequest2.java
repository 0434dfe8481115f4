/*
 * TypeReference subclass that keeps the full generic type ApiResponse<OrderSignData> for fastjson
 * parsing in OrderSignListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

class OrderSignRequest2 extends TypeReference<ApiResponse<OrderSignData>> {
    final OrderSignListener listener;

    OrderSignRequest2(OrderSignListener listener) {
        this.listener = listener;
    }
}
