/*
 * Fastjson type reference for ApiResponse of OperationResult, which lets TongOrderCancelCallback
 * read the success flag and message of the cancel response.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Type token for cancel order
 */
class TongOrderCancelTypeToken extends TypeReference<ApiResponse<OperationResult>> {

    private final TongOrderCancelCallback parent;

    TongOrderCancelTypeToken(TongOrderCancelCallback parent) {
        this.parent = parent;
    }
}
