/*
 * Handles the add favorite request for ProductActivityFormer. Success toasts and swaps
 * collectImage for collectedImage. A failure with code 20001 records the pending add action and
 * opens login, and any other failure shows a failure toast.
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
class FavoriteAddCallback2 implements HttpCallback {
    final ProductActivityFormer former;

    FavoriteAddCallback2(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        ToastUtil.show("收藏成功");
        // The two images are swapped so that only one favorite state shows at a time.
        former.collectImage.setVisibility(View.GONE);
        former.collectedImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // apiError must be non-null here. Code 20001 sets pendingFavoriteAction 0, so NetworkRetryListener
        // calls favoriteProduct; other errors show the failure toast.
        if (apiError.getCode() == 20001) {
            former.pendingFavoriteAction = 0;
            former.showLoginDialog();
        } else {
            // No state is recorded here, so nothing is retried after this toast.
            ToastUtil.show("收藏失败");
        }
    }

    @Override
    public void onFinish2() {

    }
}
