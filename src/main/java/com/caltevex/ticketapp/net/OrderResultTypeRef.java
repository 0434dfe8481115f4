/*
 * Captures the generic type ApiResponse<OrderData> so fastjson builds OrderData objects for the
 * data field of the replies to EmptyHttpCallback.
 */
package com.caltevex.ticketapp.net;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderData;

class OrderResultTypeRef extends com.alibaba.fastjson.TypeReference<ApiResponse<OrderData>> {

    final EmptyHttpCallback callback;

    OrderResultTypeRef(EmptyHttpCallback callback) {
        super();
        this.callback = callback;
    }
}
