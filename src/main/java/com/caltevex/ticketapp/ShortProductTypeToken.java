package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ShortProductResult;

class ShortProductTypeToken extends g<ApiResponse<ShortProductResult>> {
    final ShortProductResponseCallback outer;

    ShortProductTypeToken(ShortProductResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
