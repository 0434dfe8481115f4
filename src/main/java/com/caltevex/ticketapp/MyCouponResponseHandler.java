package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CouponResult;

/**
 * Passed to a_2.a by MyCouponResponseListener; typed to match its parsed result.
 */
class MyCouponResponseHandler extends
        g<ApiResponse<CouponResult>> {
    final MyCouponResponseListener listener;

    MyCouponResponseHandler(MyCouponResponseListener listener) {
        this.listener = listener;
    }
}
