package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the response body to read ApiResponse<ActionResult>.
 */
class ProductRefreshType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ActionResult>> {
    final ProductRefreshCallback owner;

    ProductRefreshType(ProductRefreshCallback host) {
        owner = host;
    }
}
