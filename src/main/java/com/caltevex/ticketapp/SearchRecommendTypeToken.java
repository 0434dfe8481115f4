package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SearchKeyWords;

/**
 * Carries the full generic type ApiResponse<SearchKeyWords> for fastjson. The callback field is
 * only stored.
 */
class SearchRecommendTypeToken extends TypeReference<ApiResponse<SearchKeyWords>> {
	final SearchRecommendCallback callback;
	
	SearchRecommendTypeToken(SearchRecommendCallback callback) {
		this.callback = callback;
	}
}
