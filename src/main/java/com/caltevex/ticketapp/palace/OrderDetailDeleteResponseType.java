package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.DailyInventory;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to JSON.parseObject in OrderDetailDeleteCallback; it carries the type ApiResponse<DailyInventory>.
 */
class OrderDetailDeleteResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<DailyInventory>> {
	final OrderDetailDeleteCallback callback;

	OrderDetailDeleteResponseType(OrderDetailDeleteCallback callback) {
		this.callback = callback;
	}
}
