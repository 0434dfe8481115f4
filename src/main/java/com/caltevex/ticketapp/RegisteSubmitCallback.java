/*
 * Handles the registration submit response. A true BoolResult toasts success, sets RESULT_OK and
 * closes the screen, and anything else toasts failure. On failure, code 20001 opens the login
 * dialog and other codes show their message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RegisteSubmitCallback implements HttpCallback {
    final ShortProductRegisteActivity activity;

    RegisteSubmitCallback(ShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<BoolResult> result = JSON.parseObject(response.result,
                new RegisteSubmitTypeToken(this),
                new Feature[0]
        );
        BoolResult boolResult = result.getData();
        // A null data object and a false flag are treated alike as a failed registration.
        if (boolResult != null && boolResult.getData()) {
            ToastUtil.show(R.string.text_regist_success);
            // The result is set before finish so the caller receives RESULT_OK when this screen
            // closes.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.show(R.string.text_regist_failed);
        }

    }
}
