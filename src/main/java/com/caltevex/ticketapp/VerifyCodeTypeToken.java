/*
 * Passes the generic type ApiResponse<SubmitOrderResult> to fastjson so VerifyCodeCallback
 * receives typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SubmitOrderResult;

class VerifyCodeTypeToken extends TypeReference<ApiResponse<SubmitOrderResult>> {
    final VerifyCodeCallback owner;

    VerifyCodeTypeToken(VerifyCodeCallback owner) {
        this.owner = owner;
    }
}
