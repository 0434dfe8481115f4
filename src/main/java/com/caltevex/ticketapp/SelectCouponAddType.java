package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CouponDataWrapper;

/**
 * Carries the ApiResponse<CouponDataWrapper> type argument passed to a_2.a.
 */
class SelectCouponAddType extends
		g<ApiResponse<CouponDataWrapper>> {

	final SelectCouponAddCallback parent;
	
	SelectCouponAddType(final SelectCouponAddCallback parent) {
		this.parent = parent;
	}

}
