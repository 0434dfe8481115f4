/*
 * Starts loading the next coupon page when the list asks for more. With no network it toasts a
 * prompt, shows the empty layout and ends the load-more state at once. Otherwise it advances
 * currentPage and sets isLoadingMore before loadPage, so CouponListCallback appends the page or
 * rolls the number back.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

class CouponLoadMoreListener implements PullRefreshAndLoadMoreListView.LoadMoreListener {

    final BDFilmCouponActivity activity;

    CouponLoadMoreListener(BDFilmCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtil.showRes(R.string.checknetwork);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.listView.onLoadMoreComplete();
        } else {
            activity.currentPage = activity.currentPage + 1;
            activity.isLoadingMore = true;
            activity.loadPage(activity.currentPage);
        }
    }
}
