/*
 * Handles the server reply to an uncollect request from ProductActivity. On success it swaps the
 * collected button for the collect button. On failure it either asks for login or toasts a
 * failure, and onFinish2 does nothing.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FavoriteToggleListener implements HttpCallback {
    final ProductActivity activity;

    FavoriteToggleListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The buttons change only after the server confirms, so a failed request leaves the
        // collected state on screen.
        ToastUtil.show("已经取消收藏");
        activity.collectedButton.setVisibility(View.GONE);
        activity.collectButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        // On 20001, pendingFavoriteAction 1 makes ProductTabListener choose uncollect when the action is
        // retried.
        if (error != null && error.getCode() == 20001) {
            activity.pendingFavoriteAction = 1;
            activity.showLoginDialog();
        } else {
            ToastUtil.show("取消收藏失败");
        }
    }

    @Override
    public void onFinish2() {

    }
}
