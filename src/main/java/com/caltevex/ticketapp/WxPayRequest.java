/*
 * TypeReference subclass that keeps ApiResponse<WeChatPayResult> as the fastjson parse target for
 * WxPayListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;

class WxPayRequest extends TypeReference<ApiResponse<WeChatPayResult>> {
    final WxPayListener listener;

    WxPayRequest(WxPayListener listener) {
        this.listener = listener;
    }
}
