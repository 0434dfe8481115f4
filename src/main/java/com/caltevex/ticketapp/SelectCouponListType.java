package com.caltevex.ticketapp;

import java.util.List;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.UsableCoupon;

/**
 * Carries the ApiResponse<PagedResult<List<UsableCoupon>>> type argument passed to a_2.a.
 */
class SelectCouponListType extends
		g<ApiResponse<PagedResult<List<UsableCoupon>>>> {

	final SelectCouponListCallback parent;
	
	SelectCouponListType(final SelectCouponListCallback parent) {
		this.parent = parent;
	}
}
