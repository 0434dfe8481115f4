package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CashCoupon;

/**
 * Captures ApiResponse<CashCoupon> as a runtime type for fastjson deserialization.
 */
class CashCouponTypeToken
		extends
		TypeReference<ApiResponse<CashCoupon>> {
	
	final CashCouponCallback owner;
	
	CashCouponTypeToken(CashCouponCallback owner) {

		this.owner = owner;

	}

}
