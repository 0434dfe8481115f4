/*
 * Processes cinema search results for the search screen. When the cinema part of the parsed
 * CinemaFilmPair has records, onSuccess clears and refills the search adapter or appends to it,
 * depending on pendingRefresh and loadingMore. An empty load-more page rolls pageNo back and marks
 * the end of data. onFailure2 rolls back a failed load-more page and shows the message, and
 * onFinish2 hides the no-result layout and loading text and ends the list states. The refresh and
 * load-more listeners set pageNo and the flags before calling loadResults.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Cinema;
import com.caltevex.ticketapp.model.CinemaFilmPair;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SearchCinemaCallback implements HttpCallback {
    final BDSearchResultsActivity activity;

    SearchCinemaCallback(BDSearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Both the response and its data are checked, so a null response or a response without
        // data leaves the list untouched.
        ApiResponse<CinemaFilmPair> result = JSON.parseObject(response.result, new SearchCinemaTypeToken(this), new Feature[0]);
        if (result != null && result.getData() != null) {
            CinemaFilmPair cinemaFilmPair = result.getData();
            if (cinemaFilmPair.getCinema() != null) {
                // Only a non-empty cinema page changes the adapter; the film part of the pair is
                // not read here.
                if (cinemaFilmPair.getCinema().getRecords().length > 0) {
                    Cinema cinema = cinemaFilmPair.getCinema();
                    // pendingRefresh, set by the refresh listener, clears the old rows once and is
                    // then reset.
                    if (activity.pendingRefresh) {
                        activity.pendingRefresh = false;
                        if (activity.searchAdapter != null) {
                            activity.searchAdapter.clear();
                        }
                    }

                    if (activity.searchAdapter != null) {
                        // A page that is not a load-more page replaces the rows, so only load-more
                        // appends.
                        if (!activity.loadingMore) {
                            activity.searchAdapter.clear();
                        }

                        activity.searchAdapter.addCinemas(cinema.getRecords());
                    }
                } else if (activity.loadingMore) {
                    // Stepping back means the next load-more asks for the same page again; for
                    // example, an empty page 3 leaves pageNo 2, and the next load-more requests 3.
                    // The footer is removed before being added, so exactly one copy remains.
                    --activity.pageNo;
                    activity.loadingMore = false;
                    activity.resultList.onNoMoreData();
                    activity.resultList.removeFooterView(activity.footerView);
                    activity.resultList.addFooterView(activity.footerView);
                }
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String message) {
        // Only load-more pages past the first are rolled back; a failed refresh keeps pageNo at 1.
        if (activity.loadingMore && activity.pageNo > 1) {
            --activity.pageNo;
            activity.loadingMore = false;
        }
        ToastUtil.showLong(message);
    }

    @Override
    public void onFinish2() {
        activity.noResultLayout.setVisibility(View.GONE);
        activity.loadingText.setVisibility(View.GONE);
        activity.resultList.onRefreshComplete();
        activity.resultList.onLoadMoreComplete();
    }
}
