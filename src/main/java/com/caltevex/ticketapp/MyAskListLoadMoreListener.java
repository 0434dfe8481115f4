/*
 * Load-more listener for the ask list: it fetches the next page only when the list already holds
 * at least 9 rows and the network is up.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class MyAskListLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {

    final MyAskListActivity activity;

    MyAskListLoadMoreListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.listView.getCount() < 9) {
            // 不满一页，结束加载
            activity.listView.onLoadComplete();
            return;
        }
        if (NetworkUtil.isNetworkConnected(activity.context)) {
            // page is bumped before the request; the response listener steps it back if that page
            // fails.
            activity.page++;
            activity.requestAskList();
        } else {
            activity.listView.onLoadComplete();
            ToastUtil.show(R.string.checknetwork);
        }
    }
}
