package com.caltevex.ticketapp;

import com.a.a.g;

/**
 * Handed to a_2.a with the response body to read ApiResponse<MaskResult>.
 */
class MaskType extends g<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.MaskResult>> {
    final MaskCallback owner;

    MaskType(MaskCallback host) {
        owner = host;
    }
}
