/*
 * Fastjson type token carrying ApiResponse<HomeData> so that ProductListCallback's parse builds
 * the generic structure.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeData;

class ProductListTypeToken extends TypeReference<ApiResponse<HomeData>> {

    final ProductListCallback parent;

    ProductListTypeToken(ProductListCallback parent) {
        this.parent = parent;
    }
}
