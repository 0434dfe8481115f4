package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to JSON.parseObject in TouristInfoOpenStatusCallback; it carries the type
 * ApiResponse<OpenStatusInfo>.
 */
class TouristInfoOpenStatusResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<OpenStatusInfo>> {
	final TouristInfoOpenStatusCallback callback;

	TouristInfoOpenStatusResponseType(TouristInfoOpenStatusCallback callback) {
		this.callback = callback;
	}
}
