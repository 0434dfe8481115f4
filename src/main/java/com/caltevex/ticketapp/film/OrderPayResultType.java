package com.caltevex.ticketapp.film;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Subclassing keeps ApiResponse<OperationResult> readable at runtime despite generic erasure.
 */
class OrderPayResultType extends g<ApiResponse<OperationResult>>
{
    final OrderPayCallback outer;

    OrderPayResultType(OrderPayCallback callback)
    {
        outer = callback;
    }
}
