/*
 * Fastjson type token that keeps ApiResponse<PayResult> at runtime for the ZhaoShang payment
 * reply.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;

class ZhaoShangTypeToken
		extends
		TypeReference<ApiResponse<PayResult>> {
	
	final OrderPayZhaoShangCallback owner;
	
	ZhaoShangTypeToken(OrderPayZhaoShangCallback owner) {
		
		this.owner = owner;

	}

}
