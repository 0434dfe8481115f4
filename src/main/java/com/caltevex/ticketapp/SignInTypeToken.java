/*
 * Carries the ApiResponse<SignInResult> type to fastjson at runtime so SignInResponseCallback gets
 * a typed SignInResult from getData.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SignInResult;

/**
 * TypeReference subclass fixed to ApiResponse<SignInResult>, created per response.
 */
class SignInTypeToken extends TypeReference<ApiResponse<SignInResult>> {
    final SignInResponseCallback outer;

    SignInTypeToken(SignInResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
