/*
 * Load-more hook for the cinema list. Without network it toasts and ends the load state; otherwise
 * it sets loadingMore, advances pageNo and calls loadCinemaList.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class SelectFilmLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
	final SelectFilmActivity activity;
	SelectFilmLoadMoreListener(final SelectFilmActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadMore() {
		if (!NetworkUtil.isNetworkConnected(activity)) {
			ToastUtil.show(R.string.network_not_connected);
			// The load state is ended on this early return because no request is made to end it.
			activity.cinemaList.onLoadComplete();
			return;
		}
		activity.loadingMore = true;// 正在加载更多
		// pageNo advances before the request, so loadCinemaList asks for the next page.
		activity.pageNo++;
		activity.loadCinemaList();
	}
}
