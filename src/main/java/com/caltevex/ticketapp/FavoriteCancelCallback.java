/*
 * Handles the remove favorite request for ProductActivityFormer. Success toasts and swaps
 * collectedImage back to collectImage. A failure with code 20001 records pending action 1 and
 * opens login, and any other failure toasts.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 取消收藏回调
 */
class FavoriteCancelCallback implements HttpCallback {
    final ProductActivityFormer former;

    FavoriteCancelCallback(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        ToastUtil.show("已经取消收藏");
        // This mirrors FavoriteAddCallback2 in the other direction, so the images alternate with
        // each add and remove.
        former.collectedImage.setVisibility(View.GONE);
        former.collectImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // A null apiError is treated as a plain failure. Code 20001 sets pendingFavoriteAction 1, so
        // NetworkRetryListener repeats unfavoriteProduct.
        if (apiError != null && apiError.getCode() == 20001) {
            former.pendingFavoriteAction = 1;
            former.showLoginDialog();
        } else {
            ToastUtil.show("取消收藏失败");
        }
    }

    @Override
    public void onFinish2() {

    }
}
