/*
 * Handles a response for SignUpActivity that carries both the activity detail and the user's
 * sign-up record. The JSON body is parsed as ApiResponse<ActivitySignUp>, and the two parts are
 * passed to bindActivityDetail and showSignUpRecord on the activity. On failure the server message
 * is shown with the empty-state layout, and onFinish2 hides the loading layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ActivityDetail;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ActivityAndApplyDetailCallback implements HttpCallback {
    final int mode;
    final SignUpActivity activity;

    ActivityAndApplyDetailCallback(SignUpActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        // The type token carries the full generic type, so fastjson builds
        // ApiResponse<ActivitySignUp> rather than a plain map.
        ApiResponse<ActivitySignUp> apiResponse = JSON.parseObject(stringResponse.result, new ActivityAndApplyDetailTypeToken(this), new Feature[0]);
        ActivitySignUp activitySignUp = apiResponse.getData();
        // Only mode 2 copies the result timestamp into endTimeText, and it does so before binding;
        // getResult must be non-null in that mode.
        if (mode == 2) {
            activity.endTimeText = apiResponse.getResult().getTimestamp();
        }
        // A response without data leaves the page content untouched.
        if (activitySignUp != null) {
            ActivityDetail activityDetail = activitySignUp.getActivityDetail();
            activity.bindActivityDetail(activityDetail);
            activity.showSignUpRecord(activitySignUp.getApplyDetail());
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        ToastUtil.showMessage(strMsg);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
