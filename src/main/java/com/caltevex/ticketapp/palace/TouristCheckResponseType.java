package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OrderNoResult;
import com.caltevex.ticketapp.model.ApiResponse;

import java.util.List;

/**
 * Passed to a_2.a in TouristIdCheckCallback; it carries the type ApiResponse<List<OrderNoResult>>.
 */
class TouristCheckResponseType extends com.a.a.g<ApiResponse<List<OrderNoResult>>> {
	final TouristIdCheckCallback callback;

	TouristCheckResponseType(TouristIdCheckCallback callback) {
		this.callback = callback;
	}
}
