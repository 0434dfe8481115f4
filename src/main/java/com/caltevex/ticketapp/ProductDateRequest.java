/*
 * TypeReference subclass that gives fastjson the full type ApiResponse<ServerTimeData> for replies
 * handled by ProductDateListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;

class ProductDateRequest extends TypeReference<ApiResponse<ServerTimeData>> {
    final ProductDateListener listener;

    ProductDateRequest(ProductDateListener listener) {
        this.listener = listener;
    }
}
