package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the response body to read ApiResponse<MaskResult>.
 */
class MaskType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.MaskResult>> {
    final MaskCallback owner;

    MaskType(MaskCallback host) {
        owner = host;
    }
}
