// Replacement for xUtils 2's RequestCallBack, written from its callers (net/HttpResponseHandler,
// config/UpdateCheckCallback, config/VersionCheckCallback): called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    public void onStart() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
