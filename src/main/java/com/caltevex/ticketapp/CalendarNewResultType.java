/*
 * TypeReference subclass that fixes the reply type ApiResponse<PagedResult<List<ProductItem>>> for
 * fastjson parsing. It keeps a reference to the callback that creates it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class CalendarNewResultType extends TypeReference<ApiResponse<PagedResult<List<ProductItem>>>> {
    final CalendarNewRequestCallback owner;

    CalendarNewResultType(CalendarNewRequestCallback owner) {
        this.owner = owner;
    }
}
