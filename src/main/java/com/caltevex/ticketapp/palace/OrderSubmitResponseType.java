package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OrderSubmitResult;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to a_2.a in OrderSubmitCallback; it carries the type ApiResponse<OrderSubmitResult>.
 */
class OrderSubmitResponseType extends com.a.a.g<ApiResponse<OrderSubmitResult>> {
	final OrderSubmitCallback callback;

	OrderSubmitResponseType(OrderSubmitCallback callback) {
		this.callback = callback;
	}
}
