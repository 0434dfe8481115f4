/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding a BoolResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

class OrderDeleteRequest extends TypeReference<ApiResponse<BoolResult>> {

    final OrderDeleteCallback owner;

    OrderDeleteRequest(OrderDeleteCallback callback) {
        this.owner = callback;
    }

}
