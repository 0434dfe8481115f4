/*
 * Reloads the coupon list from page 1 on pull to refresh. With no network it toasts, shows the
 * empty layout and ends the refresh at once. Otherwise isRefreshing is set before loadPage, so
 * CouponListCallback replaces the coupons and clears the adapter instead of appending.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class CouponRefreshListener implements PullToRefreshListView.RefreshListener {

    final BDFilmCouponActivity activity;

    CouponRefreshListener(BDFilmCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.showRes(R.string.checknetwork);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.listView.onRefreshComplete();
        } else {
            activity.isRefreshing = true;
            activity.currentPage = 1;
            activity.loadPage(activity.currentPage);
        }
    }
}
