/*
 * Loads sign-in page state. Success copies the reward flag, integral value, page content and
 * button visibility onto SignInActivity, then calls refreshView. Failure shows the load-failed
 * toast and the no-data view.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SignInResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.ToastUtil;

class SignInResponseCallback implements HttpCallback {
    final SignInActivity activity;

    SignInResponseCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        // Code 20001 also starts a login through LoginHelper, yet the toast and no-data view below
        // still appear for it.
        if (error.getCode() == 20001) {
            LoginHelper.login(activity, new SignInLoginTimeOutCallback(this));
        }
        ToastUtil.showError(R.string.maybe_know_load_failed);
        activity.noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<SignInResult> result = JSON.parseObject(response.result,
                new SignInTypeToken(this),
                new Feature[0]
        );
        SignInResult signInResult = result.getData();
        // A null data object leaves the screen untouched, including the no-data view.
        if (signInResult != null) {
            activity.noDataView.setVisibility(View.GONE);
            activity.hasReward = signInResult.isShowDialog();
            // A null integral value or null page content keeps the previous value, while hasReward
            // is always overwritten.
            if (signInResult.getIntegralValue() != null) {
                activity.rewardIntegral = signInResult.getIntegralValue();
            }
            if (signInResult.getPageDetailContent() != null) {
                activity.signInInfo = signInResult.getPageDetailContent();
            }
            if (signInResult.isExistsSignActivity()) {
                activity.signInButton.setVisibility(View.VISIBLE);
            } else {
                activity.signInButton.setVisibility(View.GONE);
            }
            // Runs after every field is set so refreshView sees the new values.
            activity.refreshView();
        }
    }
}
