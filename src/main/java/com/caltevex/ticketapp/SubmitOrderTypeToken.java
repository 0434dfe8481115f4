/*
 * Captures ApiResponse<SubmitOrderResult> as a fastjson TypeReference for SubmitOrderCallback and
 * holds that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SubmitOrderResult;

class SubmitOrderTypeToken extends TypeReference<ApiResponse<SubmitOrderResult>> {
    final SubmitOrderCallback callback;

    SubmitOrderTypeToken(SubmitOrderCallback callback) {
        this.callback = callback;
    }
}
