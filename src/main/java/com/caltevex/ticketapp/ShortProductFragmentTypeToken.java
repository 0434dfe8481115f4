package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ShortProductResult;

/**
 * Subclass of g fixed to ApiResponse<ShortProductResult>, created per fragment response.
 */
class ShortProductFragmentTypeToken extends g<ApiResponse<ShortProductResult>> {
    final ShortProductFragmentResponseCallback outer;

    ShortProductFragmentTypeToken(ShortProductFragmentResponseCallback outer) {
        super();
        this.outer = outer;
    }
}
