package com.caltevex.ticketapp;

import com.a.a.g;

/**
 * Handed to a_2.a with the result string to read ApiResponse<TicketProduct>.
 */
class RobTicketType extends g<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.TicketProduct>> {
    final RobTicketCallback owner;

    RobTicketType(RobTicketCallback host) {
        owner = host;
    }
}
