/*
 * Handles one page of the coupon list request for BDFilmCouponActivity, steered by the
 * isLoadingMore and isRefreshing flags that the load-more and refresh listeners set. A page with
 * records replaces or extends the coupons array and the adapter. An empty page while loading more
 * undoes the page step and shows the no-more-data footer. An empty page otherwise leaves the list
 * as it was. Failures roll the page back and toast the message, and onFinish2 closes the loading,
 * empty and list progress states.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.Toast;

import java.util.Arrays;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmCouponList;
import com.caltevex.ticketapp.net.HttpCallback;

class CouponListCallback implements HttpCallback {

    final BDFilmCouponActivity activity;

    CouponListCallback(BDFilmCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        CouponListTypeToken couponListToken = new CouponListTypeToken(this);
        ApiResponse<FilmCouponList> apiResponse =
                com.alibaba.fastjson.JSON.parseObject(response.result, couponListToken, new com.alibaba.fastjson.parser.Feature[0]);
        FilmCouponList couponList =
                apiResponse.getData();
        // A non-empty page replaces coupons, or is appended to them when loading more. A refresh clears the adapter first; a first load, not
        // loading more, clears it as well, and load-more pages are appended.
        if (couponList.getRecords().length > 0) {
            if (activity.isLoadingMore && !activity.isRefreshing && activity.coupons != null) {
                activity.coupons = concat(activity.coupons, couponList.getRecords());
            } else {
                activity.coupons = couponList.getRecords();
            }
            if (activity.isRefreshing) {
                activity.isRefreshing = false;
                if (activity.adapter != null) {
                    activity.adapter.clear();
                }
            }
            if (activity.adapter != null) {
                if (!activity.isLoadingMore) {
                    activity.adapter.clear();
                }
                activity.adapter.addCoupons(couponList.getRecords());
            }
        } else if (activity.isLoadingMore) {
            // Undoes the step taken by CouponLoadMoreListener, so if page 3 comes back empty,
            // currentPage returns to 2 and the next load-more asks for page 3 again.
            activity.currentPage--;
            activity.isLoadingMore = false;
            activity.listView.onNoMoreData();
            // Removing before adding keeps the footer from being attached twice when several empty
            // pages arrive.
            activity.listView.removeFooterView(activity.footView);
            activity.listView.addFooterView(activity.footView);
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        // Rolls back only when a load-more has moved past page 1: a failure on page 3 sets
        // currentPage to 2 and clears the flag, so a later load-more can retry.
        if (activity.isLoadingMore && activity.currentPage > 1) {
            activity.currentPage--;
            activity.isLoadingMore = false;
        }
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new array of first's runtime type with second appended, so lengths 10 and 10 give
     * 20, and second starts at index 10.
     */
    private static <T> T[] concat(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.listView.onLoadMoreComplete();
        activity.listView.onRefreshComplete();
    }
}
