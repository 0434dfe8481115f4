package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the result string to read ApiResponse<ProductDetail>.
 */
class ProductInfoType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ProductDetail>> {
    final ProductInfoCallback owner;

    ProductInfoType(ProductInfoCallback host) {
        owner = host;
    }
}
