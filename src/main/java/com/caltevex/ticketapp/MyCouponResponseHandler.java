package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CouponResult;

/**
 * Passed to JSON.parseObject by MyCouponResponseListener; typed to match its parsed result.
 */
class MyCouponResponseHandler extends
        TypeReference<ApiResponse<CouponResult>> {
    final MyCouponResponseListener listener;

    MyCouponResponseHandler(MyCouponResponseListener listener) {
        this.listener = listener;
    }
}
