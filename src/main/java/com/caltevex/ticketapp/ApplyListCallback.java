/*
 * Appends one page of successful sign-ups to SignUpActivity's list. The response is parsed, and if
 * the activity's pageNo does not exceed the server's total page count and the page has entries,
 * they are added to signUpAdapter and the list is refreshed. In every other case hasMore becomes
 * false and the list's loading state is finished. Failure shows the message and the empty-state
 * layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ApplyListCallback implements HttpCallback {
    final SignUpActivity activity;

    ApplyListCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        ApiResponse<ActivitySignUp> apiResponse = JSON.parseObject(stringResponse.result, new ApplyListTypeToken(this), new Feature[0]);
        ActivitySignUp activitySignUp = apiResponse.getData();
        // pendingCount rises on every parsed response, whether or not rows are added.
        activity.pendingCount++;
        // Example: pageNo 3 with a totalPageCount of 2 is past the end, so paging stops even if
        // the array has items.
        if (activitySignUp != null && activitySignUp.getPage() != null && activity.pageNo <= activitySignUp.getPage().getTotalPageCount()) {
            // A null or empty applySuccessList on a valid page also counts as the end of the data.
            if (activitySignUp.getApplySuccessList() != null && activitySignUp.getApplySuccessList().length > 0) {
                activity.signUpAdapter.addPassengers(activitySignUp.getApplySuccessList());
                activity.signUpAdapter.notifyDataSetChanged();
            } else {
                activity.hasMore = false;
                activity.signUpListView.finishLoading();
            }
        } else {
            activity.hasMore = false;
            activity.signUpListView.finishLoading();
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        ToastUtil.showMessage(strMsg);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish2() {
        activity.signUpListView.finishLoading();
    }
}
