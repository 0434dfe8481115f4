package com.caltevex.ticketapp;

import com.a.a.g;

/**
 * Handed to a_2.a with the response body to read ApiResponse<ServerTimeData>.
 */
class CurrentDateType extends g<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ServerTimeData>> {
    final CurrentDateCallback owner;

    CurrentDateType(CurrentDateCallback host) {
        owner = host;
    }
}
