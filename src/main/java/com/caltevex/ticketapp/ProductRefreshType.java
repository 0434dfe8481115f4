package com.caltevex.ticketapp;

import com.a.a.g;

/**
 * Handed to a_2.a with the response body to read ApiResponse<ActionResult>.
 */
class ProductRefreshType extends g<com.caltevex.ticketapp.model.ApiResponse<com.caltevex.ticketapp.model.ActionResult>> {
    final ProductRefreshCallback owner;

    ProductRefreshType(ProductRefreshCallback host) {
        owner = host;
    }
}
