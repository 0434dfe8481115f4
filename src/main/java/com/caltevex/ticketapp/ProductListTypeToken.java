package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeData;

/**
 * Carries ApiResponse<HomeData> as its type argument for the parse call in ProductListCallback.
 */
class ProductListTypeToken extends g<ApiResponse<HomeData>> {

    final ProductListCallback parent;

    ProductListTypeToken(ProductListCallback parent) {
        this.parent = parent;
    }
}
