package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

/**
 * Passed to a_2.a in OrderDetailPayCallback; it carries the type ApiResponse<OrderSignData>.
 */
class OrderDetailPayResponseType extends com.a.a.g<ApiResponse<OrderSignData>> {
	final OrderDetailPayCallback callback;

	OrderDetailPayResponseType(OrderDetailPayCallback callback) {
		this.callback = callback;
	}
}
