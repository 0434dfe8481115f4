/*
 * Turns the ask-list HTTP response into list updates: a page above 1 is appended, while page 1
 * replaces the adapter contents and is cached as JSON under My_AskList. Failures undo the page
 * step, show the no-data view when nothing is cached, and either open the login dialog or toast
 * the message. onFinish2 hides the loading layout and ends both the refresh and load-more states
 * on the list.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class MyAskListResponseListener implements HttpCallback {

    final MyAskListActivity activity;

    MyAskListResponseListener(MyAskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // MyAskListResponseHandler supplies the nested generic type so fastjson builds Ask objects
        // inside the PagedResult.
        ApiResponse<PagedResult<List<Ask>>> r = JSON.parseObject(
                responseInfo.result, new MyAskListResponseHandler(this), new Feature[0]);
        PagedResult<List<Ask>> data=r.getData();
        // Missing data or missing records leave the list, the no-ask view and the cache untouched.
        if(data!=null&&data.getRecords()!=null) {
            List<Ask> askList = data.getRecords();
            Ask[] asks = askList.toArray(new Ask[]{});
            if (activity.page > 1) {
                activity.adapter.addItems(asks);
            } else {
                // An empty first page shows noAskView and clears old adapter items.
                if (asks.length > 0) {
                    activity.noAskView.setVisibility(View.GONE);
                    activity.adapter.clear();
                    activity.adapter.addItems(asks);
                } else {
                    activity.adapter.clear();
                    activity.noAskView.setVisibility(View.VISIBLE);
                }

                // Only page 1 is cached, so the cache holds the first page's records, including an
                // empty list when that page had none.
                String value = JSON.toJSONString(data.getRecords());
                activity.app.putCachedString("My_AskList", value);
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // A failed later page steps page back, so the next load-more asks for it again.
        if (activity.page > 1) activity.page--;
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
