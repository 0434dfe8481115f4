/*
 * Gives fastjson the complete generic type ApiResponse<FilmOrderDetail> for order-detail replies,
 * and keeps the creating callback in outer.
 */
package com.caltevex.ticketapp.film;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmOrderDetail;

class OrderSeatDetailResultType extends TypeReference<ApiResponse<FilmOrderDetail>>
{
    final OrderSeatDetailCallback outer;

    OrderSeatDetailResultType(OrderSeatDetailCallback callback)
    {
        outer = callback;
    }
}
