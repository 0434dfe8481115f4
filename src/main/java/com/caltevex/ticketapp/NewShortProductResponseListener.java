/*
 * Handles the registration submit response: a true BoolResult opens the success dialog, while a
 * missing or false result shows the registration-failed toast. A failure with code 20001 opens the
 * login dialog; other codes toast the server message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.util.ToastUtil;

class NewShortProductResponseListener implements HttpCallback {

    final NewShortProductRegisteActivity activity;

    NewShortProductResponseListener(NewShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse<BoolResult> r = JSON.parseObject(
                responseInfo.result, new NewShortProductResponseHandler(this), new Feature[0]);
        BoolResult result = r.getData();
        // The null check comes first, so a response with no data field shows the failure toast
        // instead of throwing.
        if (result != null && result.getData()) {
            // 成功
            activity.showRegisterSuccessDialog();
        } else {
            ToastUtil.show(R.string.text_regist_failed);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }

}
