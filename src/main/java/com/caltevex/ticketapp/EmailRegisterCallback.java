/*
 * Handles the HTTP reply to GATRegistActivity's email registration request. The reply is parsed
 * into ApiResponse<EmailRegisterInfo>; an isSuccess of 0 shows a hint, and any other value opens
 * GATPassWordActivity with the entered email and the activity's phone. Failures show the server
 * message and onFinish2 does nothing.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EmailRegisterInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 邮箱注册的回调类
 */
class EmailRegisterCallback implements HttpCallback {
    final GATRegistActivity activity;

    EmailRegisterCallback(GATRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<EmailRegisterInfo> apiResult = JSON.parseObject(response.result, new EmailRegisterResultType(this));
        EmailRegisterInfo emailRegisterInfo = apiResult.getData();

        // A reply without data shows nothing and opens no screen.
        if (emailRegisterInfo != null) {
            if(0 == emailRegisterInfo.getIsSuccess()) {
                ToastUtil.showHint("邮箱格式不正确，或是该邮箱或手机号码已注册");
            } else {
                Intent intent = new Intent(activity, GATPassWordActivity.class);
                // The email is read from the input when the reply arrives, not when the request
                // was sent.
                intent.putExtra("email", activity.emailInput.getText().toString());
                intent.putExtra("phone", activity.phone);
                activity.startActivity(intent);
                // The slide animation is set right after startActivity so it applies to this
                // transition.
                activity.overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String errorMessage) {
        ToastUtil.showHint(errorMessage);
    }

    @Override
    public void onFinish2() {

    }
}
