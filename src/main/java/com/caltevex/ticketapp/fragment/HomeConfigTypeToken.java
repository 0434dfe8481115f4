package com.caltevex.ticketapp.fragment;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DynamicAppIcon;

/**
 * Passed to a_2.a in HomeConfigCallback to describe ApiResponse of DynamicAppIcon.
 */
class HomeConfigTypeToken extends g<ApiResponse<DynamicAppIcon>> {
    final HomeConfigCallback callback;

    HomeConfigTypeToken(HomeConfigCallback callback) {
        super();
        this.callback = callback;
    }
}
