/*
 * Load-more listener for the coupon list: online, it requests the next page of the current tab;
 * offline, it ends the load state and shows a network toast.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class MyCouponLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {

    final MyCouponFragment fragment;

    MyCouponLoadMoreListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkConnected(fragment.getActivity())) {
            ToastUtil.show(R.string.checknetwork);
            fragment.listView.onLoadComplete();
        } else {
            // loadingMore tells the response to append, and a later empty page steps pageNo back
            // and restores the footer.
            fragment.requestStatus++;
            fragment.pageNo++;
            fragment.loadingMore = true;
            fragment.listView.removeFooterView(fragment.footView);
            fragment.requestCoupons(fragment.currentTab, fragment.pageNo);
        }
    }
}
