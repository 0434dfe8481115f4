/*
 * Captures ApiResponse<VenueResult> as a fastjson TypeReference, so VenueDetailLoadCallback can
 * parse the venue detail response with its generic data type intact.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.VenueResult;

class VenueDetailResponseTypeToken extends TypeReference<ApiResponse<VenueResult>> {
    final VenueDetailLoadCallback owner;

    VenueDetailResponseTypeToken(VenueDetailLoadCallback owner) {
        this.owner = owner;
    }
}
