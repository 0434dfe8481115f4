/*
 * Handles a response for SignUpActivity that carries only the activity detail. The JSON body is
 * parsed as ApiResponse<ActivitySignUp>, and its ActivityDetail goes to bindActivityDetail; unlike
 * the combined detail-and-record callback, no sign-up record is shown. On failure the server
 * message is shown with the empty-state layout, and onFinish2 hides the loading layout.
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

class ActivityDetailCallback implements HttpCallback {
    final int mode;
    final SignUpActivity activity;

    ActivityDetailCallback(SignUpActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        // The type token keeps the nested generic type, so getData returns a typed ActivitySignUp.
        ApiResponse<ActivitySignUp> apiResponse = JSON.parseObject(stringResponse.result, new ActivityDetailTypeToken(this), new Feature[0]);
        ActivitySignUp activitySignUp = apiResponse.getData();
        // getResult must be non-null when mode is 2, or reading the timestamp throws.
        if (mode == 2) {
            // Set before bindActivityDetail is called, so anything it reads from endTimeText is already
            // current.
            activity.endTimeText = apiResponse.getResult().getTimestamp();
        }
        // A null data payload binds nothing and leaves the page as it was.
        if (activitySignUp != null) {
            ActivityDetail activityDetail = activitySignUp.getActivityDetail();
            activity.bindActivityDetail(activityDetail);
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
