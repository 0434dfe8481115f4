/*
 * Type token whose generic superclass tells fastjson to build an ApiResponse holding a
 * RedEnvelopeResult.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RedEnvelopeResult;

class RedEnvelopeShareRequest extends TypeReference<ApiResponse<RedEnvelopeResult>> {

    final RedEnvelopeShareCallback owner;

    RedEnvelopeShareRequest(RedEnvelopeShareCallback callback) {
        this.owner = callback;
    }
}
