package com.caltevex.ticketapp.film;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmOrderDetail;

/**
 * Subclassing keeps ApiResponse<FilmOrderDetail> readable at runtime despite generic erasure.
 */
class OrderSeatDetailResultType extends g<ApiResponse<FilmOrderDetail>>
{
    final OrderSeatDetailCallback outer;

    OrderSeatDetailResultType(OrderSeatDetailCallback callback)
    {
        outer = callback;
    }
}
