/*
 * Gives fastjson the full generic type ApiResponse<OrderDetail2> for parsing an order detail
 * reply, and holds the callback that created it.
 */
package com.caltevex.ticketapp.palace;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderDetail2;

class OrderDetailResponseHandler extends TypeReference<ApiResponse<OrderDetail2>>
{
    final OrderDetailCallback callback;

    OrderDetailResponseHandler(OrderDetailCallback callback)
    {
        this.callback = callback;
    }
}
