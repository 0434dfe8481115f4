/*
 * Turns the success and failure callbacks into one onLoadComplete call: a successful body is
 * parsed as JSON into an ApiResponse with a ResponseResult payload, and a failure forwards its
 * code and text.
 */
package com.caltevex.ticketapp.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * HttpCallback whose reply is handed over as one onLoadComplete call with the parsed ResponseResult.
 */
public abstract class ResponseHandler implements HttpCallback {

    public abstract void onLoadStart(boolean isSuccess);

    public abstract void onLoadComplete(boolean isSuccess, int statusCode, String errMsg, ResponseResult res);

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The anonymous TypeReference subclass keeps the generic ResponseResult type for FastJSON,
        // which a plain class literal would lose to erasure.
        ApiResponse<ResponseResult> response = JSON.parseObject(responseInfo.result,
                new TypeReference<ApiResponse<ResponseResult>>() {
                });
        ApiError result = response.getResult();
        // isSuccess is true whenever the transport succeeded, even if the result carries a server
        // error code, so statusCode must still be checked.
        onLoadComplete(true, result.getCode(), result.getMessage(), response.getData());
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String errorInfo) {
        // No payload on failure: res arrives as null.
        onLoadComplete(false, error.getCode(), errorInfo, null);
    }
}
