// Replacement for xUtils 2's HttpHandler, written from its callers (net/HttpManager, ProductActivity):
// one running request; cancel() aborts it and no callback follows.
package com.lidroid.xutils.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Unlike xUtils 2, callbacks get no onLoading or onCancelled, and the result is always the
 * response text cast to T.
 */
public class HttpHandler<T> extends HttpTask {

    private final RequestCallBack<T> callBack;

    public HttpHandler(HttpClient client, HttpUriRequest request, RequestCallBack<T> callBack) {
        super(client, request);
        this.callBack = callBack;
    }

    public void send() {
        start();
    }

    @Override
    protected void onStarted() {
        if (callBack != null) callBack.onStart();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onSucceeded(String body) {
        if (callBack != null) callBack.onSuccess(new ResponseInfo<T>((T) body));
    }

    @Override
    protected void onFailed(int code, String message, Throwable cause) {
        if (callBack != null) callBack.onFailure(new HttpException(code, message, cause), message);
    }
}
