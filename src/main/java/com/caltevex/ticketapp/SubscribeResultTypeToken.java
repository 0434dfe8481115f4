/*
 * TypeReference subclass that lets fastjson build ApiResponse<BoolResult> with its generic type
 * intact; the outer field is stored but not read.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

class SubscribeResultTypeToken extends
		TypeReference<ApiResponse<BoolResult>> {

	final SubscribeResultCallback outer;

	SubscribeResultTypeToken(SubscribeResultCallback outer) {
		super();
		this.outer = outer;
	}

}
