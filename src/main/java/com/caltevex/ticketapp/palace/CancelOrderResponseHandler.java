/*
 * Gives fastjson the full generic type ApiResponse<OrderDetail2> for parsing a cancel reply, and
 * holds the callback that created it.
 */
package com.caltevex.ticketapp.palace;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderDetail2;

class CancelOrderResponseHandler extends TypeReference<ApiResponse<OrderDetail2>>
{
    final CancelOrderCallback callback;

    CancelOrderResponseHandler(CancelOrderCallback callback)
    {
        this.callback = callback;
    }
}
