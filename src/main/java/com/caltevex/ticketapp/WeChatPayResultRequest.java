/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding a
 * WeChatPayResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;

class WeChatPayResultRequest extends TypeReference<ApiResponse<WeChatPayResult>> {

    final WeChatPayResultCallback owner;

    WeChatPayResultRequest(WeChatPayResultCallback callback) {
        this.owner = callback;
    }
}
