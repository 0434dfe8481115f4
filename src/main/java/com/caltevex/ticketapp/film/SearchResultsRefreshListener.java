/*
 * Reloads search results from page 1 on pull-to-refresh, or ends the refresh with a toast when
 * offline.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class SearchResultsRefreshListener implements PullToRefreshListView.RefreshListener {
    final BDSearchResultsActivity activity;

    SearchResultsRefreshListener(BDSearchResultsActivity activitys) {
        activity = activitys;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_not_connected);
            activity.resultList.onRefreshComplete();
        } else {
            activity.pageNo = 1;
            // pendingRefresh tells SearchCinemaCallback to clear the old rows before adding the
            // new page. The footer is removed here and re-added by that callback only when an
            // empty load-more page ends the data.
            activity.pendingRefresh = true;
            activity.resultList.removeFooterView(activity.footerView);
            activity.loadResults(activity.pageNo);
        }
    }
}
