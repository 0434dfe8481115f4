package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

/**
 * Handed to JSON.parseObject with the result string to read ApiResponse<TicketProduct>.
 */
class RobTicketType extends TypeReference<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.TicketProduct>> {
    final RobTicketCallback owner;

    RobTicketType(RobTicketCallback host) {
        owner = host;
    }
}
