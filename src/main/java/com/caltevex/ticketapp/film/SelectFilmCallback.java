/*
 * Processes the cinema list response for the select-film screen. onSuccess first resets the
 * no-data layout and its text, then parses a page of CinemaInfo. It then does one of three things:
 * shows an empty-area message on page 1, replaces or appends rows, or ends paging when a load-more
 * page is empty. On the first non-empty page it also passes the server date and scheduling time to
 * setDates and takes that date as showDate. onFailure2 only shows a toast, and onFinish2 hides the
 * loading layout and ends the list's refresh and load-more states.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class SelectFilmCallback implements HttpCallback {
    final BDSelectFilmActivity activity;

    SelectFilmCallback(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The no-data layout and its default text are reset on every success, so a message left by
        // an earlier empty page does not linger.
        activity.noDataLayout.setVisibility(View.GONE);
        activity.notDataText.setText("网络不给力 请再次重试");
        PagedResult<List<CinemaInfo>> result = JSON.parseObject(response.result, new SelectFilmTypeToken(this), new Feature[0]).getData();
        // The empty-area message is shown only for page 1 with a non-null result whose records are
        // null or empty.
        if (result != null && (result.getRecords() == null || result.getRecords().size() <= 0) && activity.pageNo == 1) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.notDataText.setText("抱歉 该区域暂时没有影院 ");
            activity.notDataText.setTextColor(activity.getResources().getColor(R.color.public_corlor_press));
            if (activity.listAdapter != null) {
                activity.listAdapter.clear();
            }
        } else if (result != null && result.getRecords() != null) {
            if (result.getRecords().size() > 0) {
                // resetPage is set by the refresh listener and by area and sort taps; it clears
                // the old rows once.
                if (activity.resetPage) {
                    activity.resetPage = false;
                    if (activity.listAdapter != null) {
                        activity.listAdapter.clear();
                    }
                }

                if (activity.listAdapter != null) {
                    // Without loadingMore, every page replaces the list, so refreshes and filter
                    // changes never mix old and new cinemas.
                    if (!activity.loadingMore) {
                        activity.listAdapter.clear();
                    }

                    activity.listAdapter.addCinemas(result.getRecords().toArray(new CinemaInfo[0]));
                    activity.listAdapter.notifyDataSetChanged();
                    // firstLoad limits this to the first non-empty page while it stays true.
                    // Afterwards, showDate changes through the date filter.
                    if (activity.firstLoad) {
                        activity.setDates(result.getNewDate(), result.getSchedulingTime());
                        activity.showDate = result.getNewDate();
                        activity.firstLoad = false;
                    }
                }
            } else if (activity.loadingMore) {
                // An empty load-more page steps pageNo back (for example, an empty page 5 leaves
                // 4) and ends load-more with a single footer.
                --activity.pageNo;
                activity.loadingMore = false;
                activity.listView.onNoMoreData();
                activity.listView.removeFooterView(activity.footerView);
                activity.listView.addFooterView(activity.footerView);
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
    }
}
