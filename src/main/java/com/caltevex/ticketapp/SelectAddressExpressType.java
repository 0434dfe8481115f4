/*
 * Type token for parsing the express-fee reply. The parent field holds the creating callback and
 * is not read here.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressFee;

/**
 * Carries the ApiResponse<ExpressFee> type argument passed to JSON.parseObject.
 */
class SelectAddressExpressType extends
		TypeReference<ApiResponse<ExpressFee>> {

	final SelectAddressExpressCallback parent;

	SelectAddressExpressType(final SelectAddressExpressCallback parent) {
		this.parent = parent;
	}

}
