package com.caltevex.ticketapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DynamicAppIcon;

/**
 * Passed to JSON.parseObject in HomeConfigCallback to describe ApiResponse of DynamicAppIcon.
 */
class HomeConfigTypeToken extends TypeReference<ApiResponse<DynamicAppIcon>> {
    final HomeConfigCallback callback;

    HomeConfigTypeToken(HomeConfigCallback callback) {
        super();
        this.callback = callback;
    }
}
