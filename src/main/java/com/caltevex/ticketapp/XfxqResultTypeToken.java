/*
 * Preserves the generic ApiResponse<SeatLockInfo> type at runtime for fastjson, giving
 * XfxqResultCallback a typed SeatLockInfo from getData.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeatLockInfo;

/**
 * TypeReference subclass fixed to ApiResponse<SeatLockInfo>, created per response.
 */
class XfxqResultTypeToken extends TypeReference<ApiResponse<SeatLockInfo>> {
    final XfxqResultCallback outer;

    XfxqResultTypeToken(XfxqResultCallback outer) {
        super();
        this.outer = outer;
    }
}
