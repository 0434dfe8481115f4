package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to a_2.a in SessionOpenStatusCallback; it carries the type ApiResponse<OpenStatusInfo>.
 */
class OpenStatusResponseType extends com.a.a.g<ApiResponse<OpenStatusInfo>> {
	final SessionOpenStatusCallback callback;

	OpenStatusResponseType(SessionOpenStatusCallback callback) {
		this.callback = callback;
	}
}
