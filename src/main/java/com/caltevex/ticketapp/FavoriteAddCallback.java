/*
 * Handles the add favorite request for ProductActivity. Success toasts and swaps the collect
 * button for the collected button. A failure with code 20001 records the pending add action and
 * opens login, and any other failure toasts.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 收藏回调
 */
class FavoriteAddCallback implements HttpCallback {
    final ProductActivity activity;

    FavoriteAddCallback(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        ToastUtil.show("收藏成功");
        // The two buttons are swapped so that only one favorite state shows at a time.
        activity.collectButton.setVisibility(View.GONE);
        activity.collectedButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // apiError must be non-null here. Code 20001 opens the login dialog, and pendingFavoriteAction 0 marks
        // the add action; NetworkRetryListener maps 0 to favoriteProduct.
        if (apiError.getCode() == 20001) {
            activity.pendingFavoriteAction = 0;
            activity.showLoginDialog();
        } else {
            // No state is recorded for other errors, so nothing is retried.
            ToastUtil.show("收藏失败");
        }
    }

    @Override
    public void onFinish2() {

    }
}
