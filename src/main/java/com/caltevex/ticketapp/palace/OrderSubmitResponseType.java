package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OrderSubmitResult;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to JSON.parseObject in OrderSubmitCallback; it carries the type ApiResponse<OrderSubmitResult>.
 */
class OrderSubmitResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<OrderSubmitResult>> {
	final OrderSubmitCallback callback;

	OrderSubmitResponseType(OrderSubmitCallback callback) {
		this.callback = callback;
	}
}
