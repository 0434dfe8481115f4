/*
 * Handles the reply to the search screen's config request. On success the body is parsed into an
 * ApiResponse of HomeActivityConfig, and the config goes to handleHomeConfig only when it is
 * non-null. On failure it falls back to requestSearchList using the current search text.
 */
package com.caltevex.ticketapp;

import android.view.View;

import java.net.URLEncoder;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.HomeActivityConfig;
import com.caltevex.ticketapp.net.HttpCallback;

class SearchLikeRequestCallback implements HttpCallback {

	final SearchLikeActivity activity;

	SearchLikeRequestCallback(final SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse<HomeActivityConfig> apiResponse = JSON.parseObject(responseInfo.result,
				new SearchLikeRequestType(this));
		// The loading layout is hidden even when the reply carries no config.
		activity.loadingLayout.setVisibility(View.GONE);
		HomeActivityConfig homeActivityConfig = apiResponse.getData();
		if (homeActivityConfig != null) {
			activity.handleHomeConfig(homeActivityConfig);
		}
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		// Spaces become %20 before URLEncoder.encode runs, so the percent sign is encoded as well;
		// for example, "a b" becomes "a%2520b".
		activity.requestSearchList(URLEncoder.encode(activity.searchEdit.getText().toString().replace(" ", "%20")));
		activity.loadingLayout.setVisibility(View.GONE);
	}

}
