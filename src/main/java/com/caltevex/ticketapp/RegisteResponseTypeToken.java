/*
 * Keeps the generic ApiResponse<BoolResult> type at runtime when RegisteResponseCallback parses
 * its response.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

/**
 * Subclass of TypeReference fixed to ApiResponse<BoolResult>, created per response.
 */
class RegisteResponseTypeToken extends TypeReference<ApiResponse<BoolResult>> {
    final RegisteResponseCallback outer;

    RegisteResponseTypeToken(RegisteResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
