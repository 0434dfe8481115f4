/*
 * Captures ApiResponse<ActivitySignUp> as a fastjson TypeReference for ActivityDetailCallback and
 * holds that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiResponse;

class ActivityDetailTypeToken extends TypeReference<ApiResponse<ActivitySignUp>> {
    final ActivityDetailCallback callback;

    ActivityDetailTypeToken(ActivityDetailCallback callback) {
        this.callback = callback;
    }
}
