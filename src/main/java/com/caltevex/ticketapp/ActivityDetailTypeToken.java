package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiResponse;

class ActivityDetailTypeToken extends g<ApiResponse<ActivitySignUp>> {
    final ActivityDetailCallback callback;

    ActivityDetailTypeToken(ActivityDetailCallback callback) {
        this.callback = callback;
    }
}
