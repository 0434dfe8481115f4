/*
 * Fastjson type token that keeps ApiResponse<PagedResult<List<OrderSummary>>> at runtime, so each
 * page's records parse as OrderSummary objects.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSummary;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

class OrderListTypeToken2
		extends
		TypeReference<ApiResponse<PagedResult<List<OrderSummary>>>> {

	final OrderListCallback2 owner;

	OrderListTypeToken2(OrderListCallback2 owner) {

		this.owner = owner;

	}

}
