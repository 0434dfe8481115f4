/*
 * Fastjson type reference for ApiResponse of PagedResult of List of FilmOrderSummary. It lets
 * OrderListCallback parse the records as typed order summaries rather than generic JSON objects.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmOrderSummary;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

/**
 * TypeToken for load order list
 */
class OrderListTypeToken extends TypeReference<ApiResponse<PagedResult<List<FilmOrderSummary>>>> {

	private final OrderListCallback parent;

	OrderListTypeToken(OrderListCallback parent) {
		this.parent = parent;
	}
}
