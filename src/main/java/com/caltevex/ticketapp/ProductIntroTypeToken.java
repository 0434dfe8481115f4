package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Type token so fastjson parses data as a plain String.
 */
class ProductIntroTypeToken extends
		TypeReference<ApiResponse<String>> {
	
	final ProductIntroCallback owner;

	ProductIntroTypeToken(ProductIntroCallback callback) {
		super();
		this.owner = callback;
	}

}
