/*
 * Captures ApiResponse<ActivitySignUp> as a fastjson TypeReference for
 * ActivityAndApplyDetailCallback and keeps a reference to that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiResponse;

class ActivityAndApplyDetailTypeToken extends TypeReference<ApiResponse<ActivitySignUp>> {
    final ActivityAndApplyDetailCallback callback;

    ActivityAndApplyDetailTypeToken(ActivityAndApplyDetailCallback callback) {
        this.callback = callback;
    }
}
