package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class MyCouponRefreshListener implements PullToRefreshListView.RefreshListener {

    final MyCouponFragment fragment;

    MyCouponRefreshListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected(fragment.getActivity())) {
            ToastUtil.show(R.string.checknetwork);
            fragment.listView.onRefreshComplete();
        } else {
            // Restarts at page 1 on the current tab. clearOnNextPage set true makes the next nonempty
            // response clear the old coupons first.
            fragment.requestStatus++;
            fragment.pageNo = 1;
            fragment.clearOnNextPage = true;
            fragment.listView.removeFooterView(fragment.footView);
            fragment.requestCoupons(fragment.currentTab, fragment.pageNo);
        }
    }

}
