package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeActivityConfig;

/**
 * Carries the ApiResponse<HomeActivityConfig> type argument passed to a_2.a; a new one is made for
 * each response.
 */
class SearchLikeRequestType extends g<ApiResponse<HomeActivityConfig>> {

	final SearchLikeRequestCallback parent;

	SearchLikeRequestType(final SearchLikeRequestCallback likeRequest) {
		this.parent = likeRequest;
	}

}
