/*
 * Handles load-more for the newer calendar screen's list by bumping the page number and asking the
 * activity for that page. The footer closes at once if the list is empty or there is no network.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.LoadMoreListView;

// 票品列表加载更多响应类
class CalendarNewLoadMoreHandler implements LoadMoreListView.OnLoadMoreListener {
    final CalendarNewActivity activity;

    CalendarNewLoadMoreHandler(CalendarNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtil.isNetworkConnected(this.activity.getApplicationContext())) {
            // An empty adapter has no page to continue from, so the footer is closed and no
            // request goes out.
            if (this.activity.productAdapter.getCount() <= 0) {
                this.activity.productListView.finishLoading();
                return;
            }
            this.activity.pageParams.setPage_no(this.activity.pageParams.getPage_no() + 1);
            this.activity.loadProductList();
            return;
        }
        ToastUtil.show(this.activity.getResources().getString(R.string.network_not_connected));
        // Since no request is sent when offline, nothing else would end the footer state, so it is
        // closed here.
        this.activity.productListView.finishLoading();
    }
}
