package com.caltevex.ticketapp.net;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;

/**
 * 网络请求相关回调函数
 */
public interface HttpCallback {

    /**
     * 请求成功回调函数
     */
    void onSuccess(ResponseInfo<String> responseInfo);

    /**
     * 请求结束回调函数
     */
    void onFinish2();

    /**
     * 请求错误回调函数
     */
    void onFailure2(ApiError error, String errorInfo);

}
