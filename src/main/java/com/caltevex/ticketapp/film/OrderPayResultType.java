/*
 * Names ApiResponse<OperationResult> as a complete generic type so fastjson can parse order-pay
 * replies, and stores its callback in outer.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

class OrderPayResultType extends TypeReference<ApiResponse<OperationResult>>
{
    final OrderPayCallback outer;

    OrderPayResultType(OrderPayCallback callback)
    {
        outer = callback;
    }
}
