/*
 * Load-more handler for the question list. With a network connection it advances pageNo and
 * reloads; without one it ends the indicator and toasts.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class AskLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {

	final AskActivity activity;

	AskLoadMoreListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (NetworkUtil.isNetworkConnected(activity)) {
			// pageNo is raised before the request is made; AskListCallback.onFailure2 lowers it
			// again if that page fails.
			activity.pageNo++;
			activity.loadQuestions();
		} else {
			activity.questionListView.onLoadComplete();
			ToastUtil.showToast(R.string.checknetwork);
		}

	}

}
