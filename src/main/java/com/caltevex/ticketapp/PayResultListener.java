/*
 * Receives the payment-result query for PayForResultActivity. The body is parsed through
 * PayResultRequest, and its paySuccess flag and message go to showResult. A failure shows the
 * server message as a long toast. onFinish2 hides the loading and no-data layouts and stops
 * frameAnimation if it was set.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResultData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class PayResultListener implements HttpCallback {
    final PayForResultActivity activity;

    PayResultListener(PayForResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<PayResultData> apiResult = JSON.parseObject(response.result, new PayResultRequest(this));
        PayResultData resultData = apiResult.getData();
        activity.showResult(resultData.isPaySuccess(), resultData.getMessage());
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.showLong(message);

    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noDataLayout.setVisibility(View.GONE);
        // The null check lets onFinish2 run when no frame animation was created.
        if (activity.frameAnimation != null) {
            activity.frameAnimation.stop();
        }
    }
}
