package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ActivityResult;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Subclass of g fixed to ApiResponse<ActivityResult>, created per response.
 */
class SignInActivityTypeToken extends g<ApiResponse<ActivityResult>> {
    final SignInActivityResponseCallback outer;

    SignInActivityTypeToken(SignInActivityResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
