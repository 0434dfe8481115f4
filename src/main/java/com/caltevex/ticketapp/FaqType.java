package com.caltevex.ticketapp;

import com.a.a.g;

/**
 * Handed to a_2.a with the response body to read ApiResponse<FaqList>.
 */
class FaqType extends g<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.FaqList>> {
    final FaqCallback2 owner;

    FaqType(FaqCallback2 host) {
        owner = host;
    }
}
