/*
 * Captures the full generic response type of the order list so that fastjson can deserialize the
 * nested paged list; it holds the callback that created it.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class PalaceOrderListTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<PagedResult<List<OrderListItem>>>> {

    final PalaceOrderListCallback callback;


    PalaceOrderListTypeToken(PalaceOrderListCallback callback) {
        this.callback = callback;
    }
}
