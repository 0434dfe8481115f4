/*
 * Captures ApiResponse<CommonResult2> as a fastjson TypeReference for SignUpRequestCallback and
 * holds that callback.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult2;

class SignUpResultTypeToken extends TypeReference<ApiResponse<CommonResult2>> {
    final SignUpRequestCallback callback;

    SignUpResultTypeToken(SignUpRequestCallback callback) {
        this.callback = callback;
    }
}
