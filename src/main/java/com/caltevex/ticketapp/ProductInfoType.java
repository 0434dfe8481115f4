package com.caltevex.ticketapp;

import com.a.a.g;

/**
 * Handed to a_2.a with the result string to read ApiResponse<ProductDetail>.
 */
class ProductInfoType extends g<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ProductDetail>> {
    final ProductInfoCallback owner;

    ProductInfoType(ProductInfoCallback host) {
        owner = host;
    }
}
