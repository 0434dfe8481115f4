/*
 * Fastjson type reference for ApiResponse of OperationResult, used by TongRefundCallback to read
 * the refund outcome.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Type token for refund
 */
class TongRefundTypeToken extends TypeReference<ApiResponse<OperationResult>> {

    private final TongRefundCallback parent;

    TongRefundTypeToken(TongRefundCallback parent) {
        this.parent = parent;
    }
}
