/*
 * Subclassing fastjson's TypeReference keeps the full generic type ApiResponse<ProductDetail> at
 * runtime, so ProductDetailCallback's parse returns typed data.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ProductDetail;

class ProductDetailRequest extends
		TypeReference<ApiResponse<ProductDetail>> {
	
	final ProductDetailCallback owner;

	ProductDetailRequest(ProductDetailCallback callback) {
		super();
		this.owner = callback;
	}
	
}
