package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OrderNoResult;
import com.caltevex.ticketapp.model.ApiResponse;

import java.util.List;

/**
 * Passed to JSON.parseObject in TouristIdCheckCallback; it carries the type ApiResponse<List<OrderNoResult>>.
 */
class TouristCheckResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<List<OrderNoResult>>> {
	final TouristIdCheckCallback callback;

	TouristCheckResponseType(TouristIdCheckCallback callback) {
		this.callback = callback;
	}
}
