/*
 * Restarts the cinema list at page 1 on pull-to-refresh, or shows a toast and ends the refresh
 * when offline.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class SelectFilmRefreshListener implements PullToRefreshListView.RefreshListener {
    final BDSelectFilmActivity activity;

    SelectFilmRefreshListener(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_not_connected);
            activity.listView.onRefreshComplete();
        } else {
            activity.pageNo = 1;
            // resetPage makes SelectFilmCallback clear the old rows before adding the fresh first
            // page.
            activity.resetPage = true;
            activity.loadFilms();
        }
    }
}
