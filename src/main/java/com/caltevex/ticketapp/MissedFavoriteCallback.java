/*
 * Handles one page of missed favorites in the same shape as the in-progress callback, but using
 * the miss adapter, page counter and cache key. A non-empty page is cached and appended, after a
 * clear on page 1. An empty page 1 on active tab 1 clears the list and cache and shows the empty
 * text. A failure only rolls back the page counter bumped by load-more, with no toast or login
 * prompt. onFinish2 hides loading and ends both list states.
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

class MissedFavoriteCallback implements HttpCallback {
    final FavoriteListActivity activity;

    MissedFavoriteCallback(FavoriteListActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        PagedResult<List<ProductItem>> data = JSON.parseObject(response.result, new MissedFavoriteTypeToken(this)).getData();
        if (data != null && data.getRecords() != null) {
            if (data.getRecords().size() > 0) {
                String records = JSON.toJSONString(data.getRecords());
                activity.app.putCachedString("my_favorite_miss", records);
                if (activity.missPage == 1) activity.missAdapter.clear();
                activity.missAdapter.addItems(data.getRecords().toArray(new ProductItem[0]));
            } else {
                // Example: page 2 on tab 1 shows the no-more toast, while any page reached on tab
                // 0 stays silent.
                if (activity.missPage > 1 || activity.currentTab != 1) {
                    if (activity.currentTab == 1) {
                        ToastUtil.show("没有更多错过了的产品了");
                    }
                } else {
                    if (activity.missPage == 1) activity.missAdapter.clear();
                    activity.app.putCachedString("my_favorite_miss", "");
                    activity.missEmptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        if (activity.missListView.isLoading && activity.missPage > 1) activity.missPage -= 1;
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.missListView.onRefreshComplete();
        activity.missListView.onLoadComplete();
    }
}
