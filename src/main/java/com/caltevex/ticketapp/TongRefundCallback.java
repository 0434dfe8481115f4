/*
 * Handles the refund response. On success the activity sets result code 2 and finishes. The server
 * message is shown as a toast either way. A failure with code 20001 also opens the login dialog
 * before its toast.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Refund callback
 */
class TongRefundCallback implements HttpCallback {
    private final FilmOrderTongDetailActivity activity;

    TongRefundCallback(FilmOrderTongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ApiResponse<OperationResult> apiResponse = com.alibaba.fastjson.JSON.parseObject(response.result, new TongRefundTypeToken(this));
        OperationResult data = apiResponse.getData();
        if (data != null) {
            // The result is set before finish so the caller receives code 2. A null data field
            // skips both the result and the toast.
            if (data.getIsSuccess()) {
                activity.setResult(2);
                activity.finish();
            }
            ToastUtil.show(data.getMessage());
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        }
        ToastUtil.show(msg);
    }

    @Override
    public void onFinish2() {
        // Nothing to do
    }
}
