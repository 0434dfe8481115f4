/*
 * Pull-to-refresh hook for the cinema list. Without network it toasts and ends the refresh;
 * otherwise it restarts from page 1 and reloads.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class SelectFilmRefreshListener implements PullToRefreshListView.RefreshListener {
	final SelectFilmActivity activity;
	
	SelectFilmRefreshListener(final SelectFilmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		if (!NetworkUtil.isNetworkConnected(activity)) {
			ToastUtil.show(R.string.network_not_connected);
			activity.cinemaList.onRefreshComplete();
			return;
		}
		// Paging restarts here; for example, after page 4 has loaded, the refresh asks for page 1
		// again.
		activity.pageNo = 1;
		activity.reloadRequested = true;
		activity.loadCinemaList();
	}
}
