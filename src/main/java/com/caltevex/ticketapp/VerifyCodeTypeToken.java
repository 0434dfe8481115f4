package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SubmitOrderResult;

/**
 * Built for each response in VerifyCodeCallback.onSuccess. owner is not read in this class.
 */
class VerifyCodeTypeToken extends g<ApiResponse<SubmitOrderResult>> {
    final VerifyCodeCallback owner;

    VerifyCodeTypeToken(VerifyCodeCallback owner) {
        this.owner = owner;
    }
}
