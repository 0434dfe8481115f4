/*
 * Pull-to-refresh listener that resets page to 1 and requests the ask list again; offline, it ends
 * the refresh state and shows a network toast.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class MyAskListRefreshListener implements PullToRefreshListView.RefreshListener {
    final MyAskListActivity activity;

    MyAskListRefreshListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkConnected(activity.context)) {
            // With page at 1, the response replaces the adapter's items instead of appending to
            // them.
            activity.page = 1;
            activity.requestAskList();
        } else {
            activity.listView.onRefreshComplete();
            ToastUtil.show(R.string.checknetwork);
        }
    }

}
