package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressFee;

/**
 * Used by ExpressMoneyCallback; carries the ApiResponse<ExpressFee> type argument.
 */
class SelectCouponRequestType extends g<ApiResponse<ExpressFee>> {

	final ExpressMoneyCallback parent;

	SelectCouponRequestType(final ExpressMoneyCallback parent) {
		super();
		this.parent = parent;
	}

}
