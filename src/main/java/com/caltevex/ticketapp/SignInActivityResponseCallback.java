/*
 * Reads the current reward activity for the sign-in screen and copies its fields onto
 * SignInActivity. The result is shown only when the activity type is nonzero. A failure with code
 * 20001 starts a login through LoginHelper, and other failures are silent.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ActivityResult;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.LoginHelper;

class SignInActivityResponseCallback implements HttpCallback {
    final SignInActivity activity;

    SignInActivityResponseCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        if (error.getCode() == 20001) {
            LoginHelper.login(activity, new SignInActivityLoginTimeOutCallback(this));
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {

        ApiResponse<ActivityResult> result = JSON.parseObject(response.result,
                new SignInActivityTypeToken(this),
                new Feature[0]
        );
        ActivityResult activityResult = result.getData();

        if (activityResult != null && activityResult.getActivity() != null) {
            // rewardShown is only ever set to true here, so a false from the server keeps whatever
            // value the activity already held.
            if (activityResult.getActivity().isReceivePower()) {
                activity.rewardShown = activityResult.getActivity().isReceivePower();
            }
            // isReceive is copied unconditionally, unlike the guarded fields around it.
            activity.rewardReceived = activityResult.getActivity().isReceive();
            // A zero id and null strings are skipped, so earlier values stay in place rather than
            // being blanked.
            if (activityResult.getActivity().getActivityid() != 0) {
                activity.rewardActivityId = activityResult.getActivity().getActivityid();
            }
            if (activityResult.getActivity().getActivityName() != null) {
                activity.rewardTitle = activityResult.getActivity().getActivityName();
            }
            if (activityResult.getActivity().getActivityDesc() != null) {
                activity.rewardSubtitle = activityResult.getActivity().getActivityDesc();
            }
            if (activityResult.getActivity().getActivityContent() != null) {
                activity.webUrl = activityResult.getActivity().getActivityContent();
            }
            // showResult runs only after the type and every field above are stored, and a type of
            // 0 skips it entirely.
            if (activityResult.getActivity().getActivityType() != 0) {
                activity.signInType = activityResult.getActivity().getActivityType();
                activity.showResult();
            }
        }
    }
}
