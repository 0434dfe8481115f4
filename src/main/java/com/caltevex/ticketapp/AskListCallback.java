/*
 * Receives one page of questions for AskActivity, driven by activity.pageNo. AskRefreshListener
 * resets pageNo to 1 and AskLoadMoreListener raises it before loadQuestions is called. Page 1
 * clears the adapter before adding, so a refresh replaces the list while later pages append to it.
 * onFinish2 hides the loading layout and ends both the refresh and load-more indicators.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;

import java.util.List;

class AskListCallback implements HttpCallback {

	final AskActivity activity;

	AskListCallback(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.questionListView.onRefreshComplete();
		activity.questionListView.onLoadComplete();

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<PagedResult<List<Ask>>> questionListResponse = JSON
				.parseObject(response.result, new AskListTypeToken(this), new Feature[0]);

		PagedResult<List<Ask>> questionList = questionListResponse.getData();

		if (questionList != null && questionList.getRecords() != null) {
			// An empty page 1 clears the list and shows the no-data image; an empty later page
			// leaves both the list and pageNo as they are.
			if (questionList.getRecords().size() <= 0) {
				if (activity.pageNo == 1) {
					activity.adapter.clear();
					activity.noOnlineDataImage.setVisibility(View.VISIBLE);
				}
			} else {
				if (activity.pageNo == 1)
					activity.adapter.clear();
				// The records list is copied into an array because addItems takes Ask[]; once
				// anything is shown, the no-data image is hidden.
				Ask[] askAry = questionList.getRecords().toArray(new Ask[0]);
				activity.adapter.addItems(askAry, activity);
				activity.noOnlineDataImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * On failure the list is left unchanged; a failed later page steps pageNo back, so the next
	 * load-more asks for that page again.
	 */
	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		if (activity.pageNo > 1) activity.pageNo--;
	}

}
