/*
 * Passes the generic type ApiResponse<OrderConfig> to fastjson so CouponCallback's reply parses
 * into typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;

class CouponTypeToken extends TypeReference<ApiResponse<OrderConfig>> {
    final CouponCallback owner;

    CouponTypeToken(CouponCallback owner) {
        this.owner = owner;
    }
}
