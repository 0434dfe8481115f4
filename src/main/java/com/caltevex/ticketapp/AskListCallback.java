package com.caltevex.ticketapp;

import android.view.View;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;

import java.util.List;

/**
 * Fills the question list from one page of results.
 */
class AskListCallback implements HttpCallback {

	final AskActivity activity;

	AskListCallback(AskActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both refresh and load-more states are reset, because either one may have started the
	 * request.
	 */
	@Override
	public void onFinish2() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.questionListView.onRefreshComplete();
		activity.questionListView.onLoadComplete();

	}

	@Override
	public void onSuccess(e_2<String> response) {
		ApiResponse<PagedResult<List<Ask>>> questionListResponse = a_2
				.a(response.a, new AskListTypeToken(this), new d_2[0]);

		PagedResult<List<Ask>> questionList = questionListResponse.getData();

		if (questionList != null && questionList.getRecords() != null) {
			if (questionList.getRecords().size() <= 0) {
				// An empty first page clears the list and shows the no-data image. An empty later
				// page keeps the items already loaded.
				if (activity.pageNo == 1) {
					activity.adapter.clearItems();
					activity.noOnlineDataImage.setVisibility(View.VISIBLE);
				}
			} else {
				// Page 1 replaces the items; later pages are appended.
				if (activity.pageNo == 1)
					activity.adapter.clearItems();
				Ask[] askAry = questionList.getRecords().toArray(new Ask[0]);
				activity.adapter.addItems(askAry, activity);
			}
		}
	}

	/**
	 * On failure the list is left unchanged.
	 */
	@Override
	public void onFailure2(ApiError error, String errorMessage) {

	}

}
