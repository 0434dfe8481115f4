/*
 * Requests the next search page when the list asks for more. Offline, it shows a toast and ends
 * the load-more state. Otherwise it sets loadingMore, advances pageNo and removes the footer
 * before calling loadResults.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class SearchResultsLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
    final BDSearchResultsActivity activity;

    SearchResultsLoadMoreListener(BDSearchResultsActivity activitys) {
        activity = activitys;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_not_connected);
            activity.resultList.onLoadMoreComplete();
        } else {
            activity.loadingMore = true;
            // SearchCinemaCallback appends rows because loadingMore is set, and it undoes this
            // increment if the page is empty or the request fails.
            activity.pageNo = activity.pageNo + 1;
            activity.resultList.removeFooterView(activity.footerView);
            activity.loadResults(activity.pageNo);
        }
    }
}
