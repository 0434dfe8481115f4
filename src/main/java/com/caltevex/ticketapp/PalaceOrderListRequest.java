/*
 * TypeReference subclass that holds the nested type ApiResponse<PagedResult<List<OrderListItem>>>,
 * so fastjson builds typed order rows for PalaceOrderListListener.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class PalaceOrderListRequest extends TypeReference<ApiResponse<PagedResult<List<OrderListItem>>>> {
    final PalaceOrderListListener listener;

    PalaceOrderListRequest(PalaceOrderListListener listener) {
        this.listener = listener;
    }
}
