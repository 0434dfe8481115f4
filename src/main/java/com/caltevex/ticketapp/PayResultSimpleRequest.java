/*
 * Keeps the generic type ApiResponse<PayResultData> at runtime, so fastjson can parse replies for
 * PayResultSimpleListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResultData;

class PayResultSimpleRequest extends TypeReference<ApiResponse<PayResultData>> {
    final PayResultSimpleListener listener;

    PayResultSimpleRequest(PayResultSimpleListener listener) {
        this.listener = listener;
    }
}
