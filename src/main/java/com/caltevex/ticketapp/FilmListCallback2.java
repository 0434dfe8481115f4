/*
 * Processes one page of the cinema-list reply for SelectFilmActivity, reading and writing its
 * package-visible fields pageNo, loadingMore, reloadRequested, menuChanged and cinemaAdapter.
 * onSuccess parses the body with fastjson and then takes one of three paths: it shows a no-data
 * message for an empty first page, it replaces or appends to the cinema adapter, or, for an empty
 * later page during load-more, it steps pageNo back and marks the list as having no more data.
 * onFailure2 toasts the error text, and onFinish2 dismisses the loading dialog and stops both list
 * indicators.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.List;

class FilmListCallback2 implements HttpCallback {
    final SelectFilmActivity activity;

    FilmListCallback2(SelectFilmActivity selectfilmactivity) {
        super();
        activity = selectfilmactivity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ApiResponse<PagedResult<List<CinemaInfo>>> apiresponse;
        PagedResult<List<CinemaInfo>> serverResponse;
        // The no-data view is hidden and its text reset before every parse, so a
        // message left from an earlier response does not stay on screen.
        activity.noDataView.setVisibility(View.GONE);
        activity.noDataView.setText("\u7F51\u7EDC\u4E0D\u7ED9\u529B \u8BF7\u518D\u6B21\u91CD\u8BD5");
        apiresponse = com.alibaba.fastjson.JSON.parseObject(response.result, new FilmListResponseHandler(this), new com.alibaba.fastjson.parser.Feature[0]);
        serverResponse = apiresponse.getData();
        // An empty first page means the records are null or of size 0 while pageNo is 1; a null
        // data object skips both branches, so the no-data view stays hidden.
        if(serverResponse != null && (serverResponse.getRecords() == null || serverResponse.getRecords().size() <= 0) && activity.pageNo == 1) {
            activity.noDataView.setVisibility(View.VISIBLE);
            // menuChanged swaps the default text set above for a second message.
            if (activity.menuChanged) {
                activity.noDataView.setText("\u62B1\u6B49 \u8BE5\u57CE\u5E02\u6682\u65F6\u6CA1\u6709\u5F71\u9662 ");
            }
            activity.noDataView.setTextColor(activity.getResources().getColor(R.color.public_corlor_press));
            if (activity.cinemaAdapter != null) {
                activity.cinemaAdapter.clear();
            }
        }
        else if(serverResponse != null && serverResponse.getRecords() != null) {
            if(serverResponse.getRecords().size() > 0) {
                // A pending reload clears the adapter once and resets its flag, so later pages are
                // not cleared by it.
                if (activity.reloadRequested) {
                    activity.reloadRequested = false;
                    if (activity.cinemaAdapter != null) {
                        activity.cinemaAdapter.clear();
                    }
                }
                if(activity.cinemaAdapter != null) {
                    // Outside load-more the new page replaces the list; during load-more it is
                    // appended, so with loadingMore true page 2's cinemas follow page 1's.
                    if (!activity.loadingMore)
                        activity.cinemaAdapter.clear();
                    activity.cinemaAdapter.addCinemas(serverResponse.getRecords().toArray(new CinemaInfo[0]));
                }
            } else if (activity.loadingMore) {
                // no more pages: step back and reset the footer
                activity.pageNo = activity.pageNo - 1;
                activity.loadingMore = false;
                activity.cinemaList.onNoMoreData();
                activity.cinemaList.removeFooterView(activity.footerView);
                activity.cinemaList.addFooterView(activity.footerView);
            }
        }
    }

    @Override
    public void onFailure2(ApiError apierror, String s) {
        ToastUtil.show(s);
    }

    @Override
    public void onFinish2() {
        DialogUtils.dismissDialog(activity.loadingDialog);
        activity.cinemaList.stopRefresh();
        activity.cinemaList.stopLoadMore();
    }
}
