/*
 * Type token for parsing an ApiResponse of ExpressFee. It keeps an ExpressMoneyCallback reference
 * that is not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressFee;

class SelectCouponRequestType extends TypeReference<ApiResponse<ExpressFee>> {

	final ExpressMoneyCallback parent;

	SelectCouponRequestType(final ExpressMoneyCallback parent) {
		super();
		this.parent = parent;
	}

}
