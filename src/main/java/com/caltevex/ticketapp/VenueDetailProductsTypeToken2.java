/*
 * Captures ApiResponse<PagedResult<List<ProductItem>>> as a fastjson TypeReference for
 * VenueDetailProductsCallback, which passes itself as the owner when it parses the venue's product
 * list.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class VenueDetailProductsTypeToken2 extends
        TypeReference<ApiResponse<PagedResult<List<ProductItem>>>> {
    final VenueDetailProductsCallback owner;

    VenueDetailProductsTypeToken2(VenueDetailProductsCallback owner) {
        this.owner = owner;
    }
}
