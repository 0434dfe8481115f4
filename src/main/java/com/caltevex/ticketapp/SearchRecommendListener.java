/*
 * fastjson TypeReference subclass that keeps the full generic type ApiResponse<SearchKeyWords> for
 * parsing the recommendation response.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SearchKeyWords;

class SearchRecommendListener extends TypeReference<ApiResponse<SearchKeyWords>> {
	final SearchRecommendCallback callback;
	
	SearchRecommendListener(SearchRecommendCallback callback) {
		this.callback = callback;
	}
}
