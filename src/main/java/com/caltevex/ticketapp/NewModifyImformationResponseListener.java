/*
 * Handles the response of the profile-edit request: a non-null result's message is toasted, and on
 * success the edited text goes back to the caller with RESULT_OK before the screen finishes. On
 * failure, code 20001 opens the login dialog and other codes toast the message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.Locale;

class NewModifyImformationResponseListener implements HttpCallback {

    final NewModifyImformationActiviy activity;

    NewModifyImformationResponseListener(NewModifyImformationActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse<OperationResult> r = JSON.parseObject(
                responseInfo.result, new NewModifyImformationResponseHandler(this), new Feature[0]);
        OperationResult result = r.getData();
        // A null data field ends the call with no toast, and the screen stays open.
        if (result != null) {
            ToastUtil.show(result.getMessage());
            if (result.getIsSuccess()) {
                Intent intent = new Intent();
                intent.putExtra("type", activity.type);
                // type picks which input is returned: 0 the nickname, 1 the name, 3 the ID text in
                // upper case; any other type returns only the type extra with no information.
                switch (activity.type) {
                    case 0:
                        intent.putExtra("information", activity.nickNameInput.getText().toString().trim());
                        break;
                    case 1:
                        intent.putExtra("information", activity.nameInput.getText().toString().trim());
                        break;
                    case 3:
                        //大写
                        intent.putExtra("information", activity.idInput.getText().toString().trim().toUpperCase(Locale.getDefault()));
                        break;
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            //没登录
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }

}
