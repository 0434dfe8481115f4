/*
 * Pull-to-refresh handler for the question list. With a network connection it resets
 * activity.pageNo to 1, so AskListCallback clears and refills the list. Without one it ends the
 * refresh indicator and toasts a check-network message.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class AskRefreshListener implements PullToRefreshListView.RefreshListener {

	final AskActivity activity;

	AskRefreshListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

		if (NetworkUtil.isNetworkConnected(activity)) {
			activity.pageNo = 1;
			activity.loadQuestions();
		} else {
			activity.questionListView.onRefreshComplete();
			ToastUtil.showToast(R.string.checknetwork);

		}
	}

}
