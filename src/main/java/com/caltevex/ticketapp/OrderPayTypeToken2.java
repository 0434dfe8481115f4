/*
 * Passes the full generic type ApiResponse<PayResult> to fastjson so OrderPayCallback2 receives
 * typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;

class OrderPayTypeToken2 extends TypeReference<ApiResponse<PayResult>> {
    final OrderPayCallback2 owner;

    OrderPayTypeToken2(OrderPayCallback2 owner) {
        this.owner = owner;
    }
}
