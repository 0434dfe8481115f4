/*
 * Gives fastjson the generic ApiResponse<ShortProductResult> type at runtime for
 * ShortProductResponseCallback's parse.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ShortProductResult;

class ShortProductTypeToken extends TypeReference<ApiResponse<ShortProductResult>> {
    final ShortProductResponseCallback outer;

    ShortProductTypeToken(ShortProductResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
