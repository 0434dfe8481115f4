package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeActivityConfig;

/**
 * Carries the ApiResponse<HomeActivityConfig> type argument passed to JSON.parseObject; a new one is made for
 * each response.
 */
class SearchLikeRequestType extends TypeReference<ApiResponse<HomeActivityConfig>> {

	final SearchLikeRequestCallback parent;

	SearchLikeRequestType(final SearchLikeRequestCallback likeRequest) {
		this.parent = likeRequest;
	}

}
