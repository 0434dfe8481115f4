/*
 * Applies the registration list response to MyRegistrationActivity through its refreshing,
 * loadingMore, hasLoaded and page fields. A nonempty result is stored in registrations and either
 * replaces or, on load-more, extends the adapter items. An empty result undoes a load-more page
 * step, re-adds the footer, and shows the no-registrations text only if no page has ever loaded.
 * Failures toast the error and show the no-data layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RegistrationList;
import com.caltevex.ticketapp.util.ToastUtil;

class MyRegistrationResponseListener implements HttpCallback {

    final MyRegistrationActivity activity;

    MyRegistrationResponseListener(MyRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse<RegistrationList> r = JSON.parseObject(
                responseInfo.result, new MyRegistrationResponseHandler(this), new Feature[0]);
        RegistrationList result = r.getData();
        // hasLoaded becomes true on the first nonempty page and is never reset here, which keeps
        // the no-data layout hidden in onFinish2.
        if (result.getResultList() != null && result.getResultList().length > 0) {
            activity.hasLoaded = true;
            activity.registrations = result.getResultList();
            if (activity.refreshing) {
                activity.refreshing = false;
                if (activity.adapter != null)
                    activity.adapter.clear();
            }
            // A plain request, neither refresh nor load-more, also replaces the items, so only
            // load-more pages append.
            if (activity.adapter != null && !activity.loadingMore) {
                activity.adapter.clear();
            }
            activity.adapter.addItems(activity.registrations);
            activity.loadingMore = false;
        } else {
            if (activity.loadingMore) {
                // Example: loading page 4 returns nothing, so page drops to 3 and the next
                // load-more asks for 4 again.
                activity.page--;
                activity.loadingMore = false;
                activity.listView.removeFooter();
                activity.listView.removeFooterView(activity.footView);
                activity.listView.addFooterView(activity.footView);
            }
            if (!activity.hasLoaded) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
                activity.noDataText.setText("您还没有报名呢");
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.showError(message);
        if (activity.loadingMore) {
            activity.page--;
            activity.loadingMore = false;
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        if (activity.hasLoaded) {
            activity.noDataLayout.setVisibility(View.GONE);
        }
        activity.listView.onRefreshComplete();
        activity.listView.onLoadComplete();
    }
}
