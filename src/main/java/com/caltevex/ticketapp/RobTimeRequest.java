/*
 * TypeReference subclass that preserves ApiResponse<ServerTimeData> for fastjson when
 * RobTimeListener parses the reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ServerTimeData;

class RobTimeRequest extends TypeReference<ApiResponse<ServerTimeData>> {
    final RobTimeListener listener;

    RobTimeRequest(RobTimeListener listener) {
        this.listener = listener;
    }
}
