package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SubmitOrderResult;

/**
 * Keeps ApiResponse<SubmitOrderResult> in the generic superclass, which erasure would otherwise
 * drop.
 */
class SubmitOrderTypeToken extends g<ApiResponse<SubmitOrderResult>> {
    final SubmitOrderCallback callback;

    SubmitOrderTypeToken(SubmitOrderCallback callback) {
        this.callback = callback;
    }
}
