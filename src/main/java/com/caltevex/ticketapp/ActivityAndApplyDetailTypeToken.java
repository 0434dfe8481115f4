package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiResponse;

/**
 * Keeps ApiResponse<ActivitySignUp> in the generic superclass, which erasure would otherwise drop.
 */
class ActivityAndApplyDetailTypeToken extends g<ApiResponse<ActivitySignUp>> {
    final ActivityAndApplyDetailCallback callback;

    ActivityAndApplyDetailTypeToken(ActivityAndApplyDetailCallback callback) {
        this.callback = callback;
    }
}
