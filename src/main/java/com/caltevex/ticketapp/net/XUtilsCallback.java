/*
 * Receives the outcome of an HttpXUtilsManager request: the raw body on success, an error and
 * message on failure, and a finish call.
 */
package com.caltevex.ticketapp.net;

import com.caltevex.ticketapp.model.ApiError;

/**
 * 网络请求相关回调函数
 */
public interface XUtilsCallback {

    /**
     * 请求成功回调函数
     *
     * @param responseInfo 服务端返回的内容
     */
    void onSuccess(String responseInfo);

    /**
     * 请求结束回调函数
     */
    void onFinish();

    void onFailure(ApiError error, String errorInfo);
}
