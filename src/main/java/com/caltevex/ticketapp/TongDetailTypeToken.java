package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;

/**
 * TypeToken for order detail
 */
class TongDetailTypeToken extends TypeReference<ApiResponse<CinemaTicketInfo>> {

    /**
     * The generic argument must match ApiResponse<CinemaTicketInfo> in TongDetailCallback.
     */
    private final TongDetailCallback parent;

    TongDetailTypeToken(TongDetailCallback parent) {
        this.parent = parent;
    }
}
