/*
 * TypeReference subclass naming ApiResponse<PagedResult<List<ProductItem>>> as the target type for
 * fastjson, holding the callback that creates it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class CalendarResultType extends TypeReference<ApiResponse<PagedResult<List<ProductItem>>>> {
    final CalendarRequestCallback owner;

    CalendarResultType(CalendarRequestCallback owner) {
        this.owner = owner;
    }
}
