/*
 * Type token for parsing a paged list of usable coupons. The parent field holds the creating
 * callback and is not read here.
 */
package com.caltevex.ticketapp;

import java.util.List;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.UsableCoupon;

/**
 * Carries the ApiResponse<PagedResult<List<UsableCoupon>>> type argument passed to JSON.parseObject.
 */
class SelectCouponListType extends
		TypeReference<ApiResponse<PagedResult<List<UsableCoupon>>>> {

	final SelectCouponListCallback parent;
	
	SelectCouponListType(final SelectCouponListCallback parent) {
		this.parent = parent;
	}
}
