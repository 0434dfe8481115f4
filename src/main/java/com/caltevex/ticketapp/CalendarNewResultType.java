package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;

import java.util.List;

class CalendarNewResultType extends g<ApiResponse<PagedResult<List<ProductItem>>>> {
    final CalendarNewRequestCallback owner;

    CalendarNewResultType(CalendarNewRequestCallback owner) {
        this.owner = owner;
    }
}
