/*
 * Preserves the generic type ApiResponse<WeChatPayResult> at runtime, so fastjson can parse
 * replies for WxPaySimpleListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;

class WxPaySimpleRequest extends TypeReference<ApiResponse<WeChatPayResult>> {
    final WxPaySimpleListener listener;

    WxPaySimpleRequest(WxPaySimpleListener listener) {
        this.listener = listener;
    }
}
