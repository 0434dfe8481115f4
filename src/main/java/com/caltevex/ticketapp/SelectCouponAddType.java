/*
 * Type token for parsing the add-coupon reply. The parent field holds the creating callback and is
 * not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CouponDataWrapper;

/**
 * Carries the ApiResponse<CouponDataWrapper> type argument passed to JSON.parseObject.
 */
class SelectCouponAddType extends
		TypeReference<ApiResponse<CouponDataWrapper>> {

	final SelectCouponAddCallback parent;
	
	SelectCouponAddType(final SelectCouponAddCallback parent) {
		this.parent = parent;
	}

}
