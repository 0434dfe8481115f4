/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding a PayResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;

class ZhaoShangPayRequest extends TypeReference<ApiResponse<PayResult>> {

    final ZhaoShangPayCallback owner;

    ZhaoShangPayRequest(ZhaoShangPayCallback callback) {
        this.owner = callback;
    }
}
