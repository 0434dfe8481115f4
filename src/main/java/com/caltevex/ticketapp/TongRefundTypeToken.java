package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Type token for refund
 */
class TongRefundTypeToken extends g<ApiResponse<OperationResult>> {

    /**
     * Keep the generic argument equal to the response type in TongRefundCallback.
     */
    private final TongRefundCallback parent;

    TongRefundTypeToken(TongRefundCallback parent) {
        this.parent = parent;
    }
}
