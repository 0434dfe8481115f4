/*
 * Subclassing fastjson's TypeReference keeps the nested generic type
 * ApiResponse<List<PerformanceInfo>> at runtime, so the load callback gets a typed list of
 * PerformanceInfo.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PerformanceInfo;

import java.util.List;

class ProductNumSelectLoadRequest extends
		TypeReference<ApiResponse<List<PerformanceInfo>>> {
	
	final ProductNumSelectLoadCallback owner;

	ProductNumSelectLoadRequest(ProductNumSelectLoadCallback callback) {
		super();
		this.owner = callback;
	}

}
