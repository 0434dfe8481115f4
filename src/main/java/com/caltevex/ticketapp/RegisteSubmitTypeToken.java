package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

/**
 * Subclass of g fixed to ApiResponse<BoolResult>, created per submit response.
 */
class RegisteSubmitTypeToken extends g<ApiResponse<BoolResult>> {
    final RegisteSubmitCallback outer;

    RegisteSubmitTypeToken(RegisteSubmitCallback outer) {
        super();
        this.outer = outer;
    }
}
