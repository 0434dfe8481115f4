package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TongDetail;

/**
 * TypeToken for order detail
 */
class TongDetailTypeToken extends g<ApiResponse<TongDetail>> {

    /**
     * The generic argument must match ApiResponse<TongDetail> in TongDetailCallback.
     */
    private final TongDetailCallback parent;

    TongDetailTypeToken(TongDetailCallback parent) {
        this.parent = parent;
    }
}
