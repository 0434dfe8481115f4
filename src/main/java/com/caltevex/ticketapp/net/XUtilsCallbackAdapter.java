/*
 * Do-nothing XUtilsCallback whose string success is wrapped into a ResponseInfo; subclasses
 * override only the hooks they need.
 */
package com.caltevex.ticketapp.net;

import com.caltevex.ticketapp.model.ApiError;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * XUtilsCallback 的空实现，成功时把返回内容包成 ResponseInfo 交给 onSuccess(ResponseInfo)
 */
public class XUtilsCallbackAdapter implements XUtilsCallback {

    @Override
    public void onSuccess(String responseInfo) {
        onSuccess(new ResponseInfo<String>(responseInfo));
    }

    /**
     * An overload, not an override: the wrapped reply arrives here, and doing nothing is the
     * default.
     */
    public void onSuccess(ResponseInfo<String> responseInfo) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(ApiError error, String errorInfo) {
    }
}
