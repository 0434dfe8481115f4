/*
 * Handles the artist recommendation reply for ArtistSubscriptionActivity. onSuccess parses the
 * reply into StarRecommendInfo and stores it in activity.starInfo; when there are recommendations
 * and a nickname, it shows the name and the stars. onFailure2 hides the artist layout, then opens
 * the login dialog for error code 20001 or otherwise toasts the message.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.StarRecommendInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ArtistInfoCallback implements HttpCallback {

	final ArtistSubscriptionActivity activity;

	ArtistInfoCallback(ArtistSubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<StarRecommendInfo> apiResponse = JSON.parseObject(response.result,
				new ArtistInfoTypeToken(this), new Feature[0]);
		// starInfo is overwritten even when the reply carries no data, so each reply replaces the
		// one before it.
		activity.starInfo = apiResponse.getData();
		if (activity.starInfo != null
				&& activity.starInfo.getStarRecommends() != null
				&& activity.starInfo.getStarRecommends().length > 0) {
			// A reply that has recommendations but no nickname is stored, yet nothing is shown.
			if (activity.starInfo.getNickname() != null) {
				activity.stars = activity.starInfo.getStarRecommends();
				activity.nameText.setText(activity.starInfo.getNickname());
				activity.showStars(activity.stars);
			}
		}

	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		activity.artistLayout.setVisibility(View.GONE);
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.showToast(errorMessage);
		}
	}
}
