/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding a
 * CancelResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CancelResult;

class OrderCancelRequest extends TypeReference<ApiResponse<CancelResult>> {

    final OrderCancelCallback owner;

    OrderCancelRequest(OrderCancelCallback callback) {
        this.owner = callback;
    }


}
