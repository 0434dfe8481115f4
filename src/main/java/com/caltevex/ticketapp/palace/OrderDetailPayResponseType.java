package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;

/**
 * Passed to JSON.parseObject in OrderDetailPayCallback; it carries the type ApiResponse<OrderSignData>.
 */
class OrderDetailPayResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<OrderSignData>> {
	final OrderDetailPayCallback callback;

	OrderDetailPayResponseType(OrderDetailPayCallback callback) {
		this.callback = callback;
	}
}
