/*
 * Names the full generic type ApiResponse<OperationResult> for fastjson parsing of order-cancel
 * replies, and keeps the creating callback in outer.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

class OrderCancelResultType extends TypeReference<ApiResponse<OperationResult>>
{
    final OrderCancelCallback outer;

    OrderCancelResultType(com.caltevex.ticketapp.film.OrderCancelCallback callback)
    {
        outer = callback;
    }
}
