package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to JSON.parseObject in SessionOpenStatusCallback; it carries the type ApiResponse<OpenStatusInfo>.
 */
class OpenStatusResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<OpenStatusInfo>> {
	final SessionOpenStatusCallback callback;

	OpenStatusResponseType(SessionOpenStatusCallback callback) {
		this.callback = callback;
	}
}
