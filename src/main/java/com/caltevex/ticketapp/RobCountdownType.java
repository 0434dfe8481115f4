package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the response body to read ApiResponse<ServerTimeData>.
 */
class RobCountdownType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ServerTimeData>> {
    final RobCountdownCallback owner;

    RobCountdownType(RobCountdownCallback host) {
        owner = host;
    }
}
