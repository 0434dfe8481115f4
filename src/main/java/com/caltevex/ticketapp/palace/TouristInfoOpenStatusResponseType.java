package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.OpenStatusInfo;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to a_2.a in TouristInfoOpenStatusCallback; it carries the type
 * ApiResponse<OpenStatusInfo>.
 */
class TouristInfoOpenStatusResponseType extends com.a.a.g<ApiResponse<OpenStatusInfo>> {
	final TouristInfoOpenStatusCallback callback;

	TouristInfoOpenStatusResponseType(TouristInfoOpenStatusCallback callback) {
		this.callback = callback;
	}
}
