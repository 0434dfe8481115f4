package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressFee;

/**
 * Carries the ApiResponse<ExpressFee> type argument passed to a_2.a.
 */
class SelectAddressExpressType extends
		g<ApiResponse<ExpressFee>> {

	final SelectAddressExpressCallback parent;

	SelectAddressExpressType(final SelectAddressExpressCallback parent) {
		this.parent = parent;
	}

}
