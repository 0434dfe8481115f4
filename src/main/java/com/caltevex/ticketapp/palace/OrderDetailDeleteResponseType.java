package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.DailyInventory;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to a_2.a in OrderDetailDeleteCallback; it carries the type ApiResponse<DailyInventory>.
 */
class OrderDetailDeleteResponseType extends com.a.a.g<ApiResponse<DailyInventory>> {
	final OrderDetailDeleteCallback callback;

	OrderDetailDeleteResponseType(OrderDetailDeleteCallback callback) {
		this.callback = callback;
	}
}
