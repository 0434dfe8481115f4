package com.caltevex.ticketapp;

import android.view.View;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

/**
 * Page 1 replaces the list and caches it under "My_AskList"; later pages only append.
 */
class MyAskListResponseListener implements HttpCallback {

    final MyAskListActivity activity;

    MyAskListResponseListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> responseInfo) {
        ApiResponse<PagedResult<List<Ask>>> r = a_2.a(
                responseInfo.a, new MyAskListResponseHandler(this), new d_2[0]);
        PagedResult<List<Ask>> data=r.getData();
        // A null page or null records leaves the list and the empty view as they were.
        if(data!=null&&data.getRecords()!=null) {
            List<Ask> askList = data.getRecords();
            Ask[] asks = askList.toArray(new Ask[]{});
            if (activity.page > 1) {
                activity.adapter.addItems(asks);
            } else {
                // An empty first page shows noAskView but does not clear old adapter items.
                if (asks.length > 0) {
                    activity.noAskView.setVisibility(View.GONE);
                    activity.adapter.clear();
                    activity.adapter.addItems(asks);
                } else {
                    activity.noAskView.setVisibility(View.VISIBLE);
                }

                // Only first-page records are cached, so appended pages never reach the cache.
                String value = a_2.a(data.getRecords());
                activity.app.put("My_AskList", value);
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // noDataView appears only when nothing cached is on screen.
        if (!activity.hasCache) {
            activity.noDataView.setVisibility(View.VISIBLE);
        }
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }

    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadComplete();
    }

}
