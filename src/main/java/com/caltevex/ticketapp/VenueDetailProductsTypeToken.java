package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

/**
 * The superclass type argument keeps the full paged ProductItem response type available at
 * runtime.
 */
class VenueDetailProductsTypeToken extends
        g<ApiResponse<PagedResult<List<ProductItem>>>> {
    final VenueProductsCallback owner;

    VenueDetailProductsTypeToken(VenueProductsCallback owner) {
        this.owner = owner;
    }
}
