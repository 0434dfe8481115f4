/*
 * Handles one page of in-progress favorites. A non-empty page is cached, added to the adapter
 * (which is cleared first on page 1) and shown. An empty page either toasts that nothing more
 * exists or, on page 1 of active tab 0, clears the list and cache and shows the empty text. A
 * failure rolls back the page counter bumped by load-more, and error code 20001 opens the login
 * dialog. onFinish2 ends the refresh and load-more states and hides loading.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class FavoriteRecordsCallback implements HttpCallback {
    final FavoriteListActivity activity;

    FavoriteRecordsCallback(FavoriteListActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        PagedResult<List<ProductItem>> data = JSON.parseObject(response.result, new FavoriteRecordsTypeToken(this)).getData();
        if (data != null && data.getRecords() != null) {
            if (data.getRecords().size() > 0) {
                String records = JSON.toJSONString(data.getRecords());
                activity.app.putCachedString("my_favorite_now", records);
                if (activity.nowPage == 1) activity.nowAdapter.clear();
                activity.nowAdapter.addItems(data.getRecords().toArray(new ProductItem[0]));
                activity.nowEmptyText.setVisibility(View.GONE);
                activity.showNowTab();
            } else {
                // Example: page 3 on tab 0 shows the toast, and page 1 on tab 1 does nothing; only
                // page 1 on tab 0 reaches the empty-state branch.
                if (activity.nowPage > 1 || activity.currentTab != 0) {
                    if (activity.currentTab == 0) {
                        ToastUtil.show("没有更多进行中的产品了");
                    }
                } else {
                    if (activity.nowPage == 1) activity.nowAdapter.clear();
                    activity.app.putCachedString("my_favorite_now", "");
                    activity.nowEmptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        ToastUtil.show(R.string.checknetwork);
        if (!activity.hasCachedNow) activity.loadingLayout.setVisibility(View.VISIBLE);
        // Example: a failed load-more for page 3 sets nowPage back to 2, so the next load-more
        // asks for page 3 again.
        if (activity.nowListView.isLoading && activity.nowPage > 1) activity.nowPage -= 1;
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(strMsg);
        }
    }

    @Override
    public void onFinish2() {
        activity.nowListView.onRefreshComplete();
        activity.nowListView.onLoadComplete();
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
