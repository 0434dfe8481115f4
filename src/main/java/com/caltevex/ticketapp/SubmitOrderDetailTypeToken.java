/*
 * Captures ApiResponse<OrderConfig> as a fastjson TypeReference for SubmitOrderDetailCallback and
 * keeps a reference to that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;

class SubmitOrderDetailTypeToken extends TypeReference<ApiResponse<OrderConfig>> {
    final SubmitOrderDetailCallback callback;

    SubmitOrderDetailTypeToken(SubmitOrderDetailCallback callback) {
        this.callback = callback;
    }
}
