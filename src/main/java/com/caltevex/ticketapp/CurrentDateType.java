package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the response body to read ApiResponse<ServerTimeData>.
 */
class CurrentDateType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ServerTimeData>> {
    final CurrentDateCallback owner;

    CurrentDateType(CurrentDateCallback host) {
        owner = host;
    }
}
