/*
 * Keeps the generic ApiResponse<ActivityResult> type at runtime so fastjson fills the data field
 * with an ActivityResult rather than a JSONObject.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ActivityResult;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * TypeReference subclass fixed to ApiResponse<ActivityResult>, created per response.
 */
class SignInActivityTypeToken extends TypeReference<ApiResponse<ActivityResult>> {
    final SignInActivityResponseCallback outer;

    SignInActivityTypeToken(SignInActivityResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
