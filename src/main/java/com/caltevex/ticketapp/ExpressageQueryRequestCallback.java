/*
 * A fastjson TypeReference for ApiResponse<ExpressWrapper>, keeping the generic data type so the
 * response body can be parsed into it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ExpressWrapper;

class ExpressageQueryRequestCallback extends TypeReference<ApiResponse<ExpressWrapper>>{

	final ExpressageQueryCallback owner;

	ExpressageQueryRequestCallback(
			ExpressageQueryCallback owner) {
		this.owner = owner;
	}
	}
