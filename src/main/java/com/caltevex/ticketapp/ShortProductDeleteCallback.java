package com.caltevex.ticketapp;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Handles the delete reply: on success it reports it and closes the screen.
 */
class ShortProductDeleteCallback implements HttpCallback {

    final NewShortProductRegisteActivity activity;

    ShortProductDeleteCallback(NewShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<BoolResult> apiResponse = JSON.parseObject(response.result, new ShortProductDeleteRequest(this));
        BoolResult data = apiResponse.getData();
        // Only a true data flag counts as deleted and closes with RESULT_OK for the caller.
        if (data != null && data.getData()) {
            ToastUtil.show("删除成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.show("删除失败");
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {

    }
}
