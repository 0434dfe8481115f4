/*
 * Passes the generic type ApiResponse<WeChatPayResult> to fastjson so WxPayCallback receives typed
 * data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;

class WxPayTypeToken extends TypeReference<ApiResponse<WeChatPayResult>> {
    final WxPayCallback owner;

    WxPayTypeToken(WxPayCallback owner) {
        this.owner = owner;
    }
}
