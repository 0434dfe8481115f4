package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.AmPmSchedule;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Passed to a_2.a in SessionRequestCallback; it carries the type ApiResponse<AmPmSchedule>.
 */
class SessionResponseType extends com.a.a.g<ApiResponse<AmPmSchedule>> {
	final SessionRequestCallback callback;

	SessionResponseType(SessionRequestCallback callback) {
		this.callback = callback;
	}
}
