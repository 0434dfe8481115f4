/*
 * Parses the current-date response and chooses the argument for the follow-up load. A non-empty
 * date is stored in endTimeText and the load runs with argument 1; a missing or empty date, or a
 * failed request, runs it with 2. hasMore is cleared before every loadSignUpList call, and
 * showStatus values other than 1 or 2 start nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CurrentDateResult;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * Fetches the current date, then continues the step chosen by showStatus: 2 calls loadSignUpList, 1
 * calls loadSignUpStatus.
 */
class CurrentDateCallback2 implements HttpCallback {
    final SignUpActivity activity;

    CurrentDateCallback2(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        ApiResponse<CurrentDateResult> apiResponse = JSON.parseObject(stringResponse.result, new CurrentDateTypeToken(this), new Feature[0]);
        CurrentDateResult dateResult = apiResponse.getData();
        // Null and empty strings both count as no date, so endTimeText keeps its earlier value in
        // that case.
        if (dateResult != null && dateResult.getCurrentDate() != null
                && !"".equals(dateResult.getCurrentDate())) {
            activity.endTimeText = dateResult.getCurrentDate();
            if (activity.showStatus == 2) {
                activity.hasMore = false;
                activity.loadSignUpList(1);
            } else if (activity.showStatus == 1) {
                activity.loadSignUpStatus(1);
            }
        } else {
            if (activity.showStatus == 2) {
                activity.hasMore = false;
                activity.loadSignUpList(2);
            } else if (activity.showStatus == 1) {
                activity.loadSignUpStatus(2);
            }
        }
    }

    /**
     * A failed request takes the same path as an empty date, so the page still loads with argument
     * 2.
     */
    @Override
    public void onFailure2(ApiError error, String strMsg) {
        if (activity.showStatus == 2) {
            activity.hasMore = false;
            activity.loadSignUpList(2);
        } else if (activity.showStatus == 1) {
            activity.loadSignUpStatus(2);
        }
    }

    @Override
    public void onFinish2() {
        
    }
}
