package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

/**
 * Subclass of TypeReference fixed to ApiResponse<BoolResult>, created per submit response.
 */
class RegisteSubmitTypeToken extends TypeReference<ApiResponse<BoolResult>> {
    final RegisteSubmitCallback outer;

    RegisteSubmitTypeToken(RegisteSubmitCallback outer) {
        super();
        this.outer = outer;
    }
}
