package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.AmPmSchedule;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to JSON.parseObject in SessionRequestCallback; it carries the type ApiResponse<AmPmSchedule>.
 */
class SessionResponseType extends com.alibaba.fastjson.TypeReference<ApiResponse<AmPmSchedule>> {
	final SessionRequestCallback callback;

	SessionResponseType(SessionRequestCallback callback) {
		this.callback = callback;
	}
}
