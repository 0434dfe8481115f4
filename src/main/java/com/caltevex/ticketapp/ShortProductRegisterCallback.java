/*
 * Handles the short-product registration reply for NewShortProductRegisteActivity. It parses an
 * ApiResponse of BoolResult through ShortProductRegisterRequest. A true flag confirms and switches
 * the screen out of editing. A false or missing flag only shows the failure toast and leaves
 * editState as it was. Request failures reset editState to 0, then open the login dialog for code
 * 20001 or toast the message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ShortProductRegisterCallback implements HttpCallback {

    final NewShortProductRegisteActivity activity;

    ShortProductRegisterCallback(NewShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<BoolResult> shortRegiste = JSON.parseObject(response.result, new ShortProductRegisterRequest(this));
        BoolResult result = shortRegiste.getData();
        // A null result counts as failure; only a true flag sets editState 1 and locks the phone
        // and postscript inputs.
        if (result != null && result.getData()) {
            ToastUtil.show(R.string.text_regist_success);
            // RESULT_OK tells the caller the data changed.
            activity.setResult(Activity.RESULT_OK);
            activity.editState = 1;
            // The button label becomes 编辑 to match editState 1.
            activity.editButton.setText("编辑");
            // setEditDisabled is static, so the views to lock are passed in explicitly.
            NewShortProductRegisteActivity.setEditDisabled(activity.phoneInput);
            NewShortProductRegisteActivity.setEditDisabled(activity.postscriptInput);
        } else {
            ToastUtil.show(R.string.text_regist_failed);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // editState is reset before the branch, so it is 0 whether or not login is needed.
        activity.editState = 0;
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
