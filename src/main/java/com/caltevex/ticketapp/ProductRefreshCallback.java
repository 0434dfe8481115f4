package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ActionResult;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Handles a pre-order check for ProductActivity, and every callback clears isOrdering. A true code
 * calls proceedBuy. A false code with a message toasts it and hides loadingMask. A failure also
 * calls proceedBuy and hides the mask.
 */
class ProductRefreshCallback implements HttpCallback {
    final ProductActivity activity;

    ProductRefreshCallback(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        // isOrdering is cleared before parsing, so it is reset even if parsing throws.
        activity.isOrdering = false;
        ApiResponse<ActionResult> apiResponse = JSON.parseObject(httpResponse.result, new ProductRefreshType(this));
        ActionResult actionResult = apiResponse.getData();
        if (actionResult != null) {
            if (actionResult.isCode()) {
                activity.proceedBuy();
            } else if (actionResult.getMsg() != null && !"".equals(actionResult.getMsg())) {
                ToastUtil.show(actionResult.getMsg());
                activity.loadingMask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        activity.isOrdering = false;
        // A failed check does not block buying; the purchase goes ahead anyway.
        activity.proceedBuy();
        activity.loadingMask.setVisibility(View.GONE);
    }

    @Override
    public void onFinish2() {
        activity.isOrdering = false;
    }
}
