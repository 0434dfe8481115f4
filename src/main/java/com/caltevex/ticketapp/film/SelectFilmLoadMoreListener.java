/*
 * Loads the next cinema page when the list asks for more. Offline, it shows a toast and ends the
 * load-more state. Otherwise it sets loadingMore and advances pageNo before loadFilms, so
 * SelectFilmCallback appends the rows or rolls pageNo back on an empty page.
 */
package com.caltevex.ticketapp.film;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class SelectFilmLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {
    final BDSelectFilmActivity activity;

    SelectFilmLoadMoreListener(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_not_connected);
            activity.listView.onLoadMoreComplete();
        } else {
            activity.loadingMore = true;
            activity.pageNo = activity.pageNo + 1;
            activity.loadFilms();
        }
    }
}
