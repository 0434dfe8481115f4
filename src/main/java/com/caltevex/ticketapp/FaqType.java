package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the response body to read ApiResponse<FaqList>.
 */
class FaqType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.FaqList>> {
    final FaqCallback2 owner;

    FaqType(FaqCallback2 host) {
        owner = host;
    }
}
