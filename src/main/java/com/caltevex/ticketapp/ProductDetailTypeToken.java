package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ProductDetail;

/**
 * Type token so fastjson parses the response as ApiResponse<ProductDetail>.
 */
class ProductDetailTypeToken extends
		TypeReference<ApiResponse<ProductDetail>> {
	
	final ProductDetailCallback owner;

	ProductDetailTypeToken(ProductDetailCallback callback) {
		super();
		this.owner = callback;
	}
	
}
