/*
 * Captures ApiResponse<CurrentDateResult> as a fastjson TypeReference for CurrentDateCallback2 and
 * holds that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CurrentDateResult;

class CurrentDateTypeToken extends TypeReference<ApiResponse<CurrentDateResult>> {
    final CurrentDateCallback2 callback;

    CurrentDateTypeToken(CurrentDateCallback2 callback) {
        this.callback = callback;
    }
}
