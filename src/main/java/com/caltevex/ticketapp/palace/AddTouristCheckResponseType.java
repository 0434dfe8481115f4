package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OrderNoResult;
import com.caltevex.ticketapp.model.ApiResponse;

import java.util.List;

/**
 * Passed to JSON.parseObject in AddTouristIdCheckCallback; it carries the type
 * ApiResponse<List<OrderNoResult>>.
 */
class AddTouristCheckResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<List<OrderNoResult>>> {
	final AddTouristIdCheckCallback callback;

	AddTouristCheckResponseType(AddTouristIdCheckCallback callback) {
		this.callback = callback;
	}
}
