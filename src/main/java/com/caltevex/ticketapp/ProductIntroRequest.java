/*
 * A TypeReference subclass that keeps ApiResponse<String> at runtime, so fastjson parses the intro
 * response with a string payload.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;

class ProductIntroRequest extends
		TypeReference<ApiResponse<String>> {
	
	final ProductIntroCallback owner;

	ProductIntroRequest(ProductIntroCallback callback) {
		super();
		this.owner = callback;
	}

}
