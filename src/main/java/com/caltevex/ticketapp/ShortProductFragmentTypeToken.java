/*
 * Gives fastjson the full ApiResponse<ShortProductResult> type at runtime; a plain class literal
 * would lose the generic argument to erasure.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ShortProductResult;

/**
 * TypeReference subclass fixed to ApiResponse<ShortProductResult>, created per fragment response.
 */
class ShortProductFragmentTypeToken extends TypeReference<ApiResponse<ShortProductResult>> {
    final ShortProductFragmentResponseCallback outer;

    ShortProductFragmentTypeToken(ShortProductFragmentResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
