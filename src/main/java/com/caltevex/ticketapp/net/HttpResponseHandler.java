/*
 * Adapts xUtils request callbacks to an HttpCallback: it logs, dismisses the shared progress
 * dialog of HttpManager, parses the body with fastjson as an API envelope and dispatches on the
 * envelope's result code. Transport failures and JSON parse failures both reach onFailure2
 * followed by onFinish2.
 */
package com.caltevex.ticketapp.net;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.g.Log2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;

final class HttpResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    /**
     * The caller's callback that outcomes are forwarded to.
     */
    final HttpCallback listener;

    HttpResponseHandler(HttpCallback listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug("HttpManager", "==> RequestCallBack.onStart()");
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        LogUtils.debug("HttpManager", "==> RequestCallBack.onFailure()");
        LogUtils.error("HttpManager", "==> response：" + msg + "\n==> error：" + error.getExceptionCode());
        // This is the shared static dialog of HttpManager, so it is dismissed no matter which
        // request showed it.
        if (HttpManager.progressDialog != null) {
            HttpManager.progressDialog.dismiss();
        }
        // An empty ApiError is passed because a transport failure has no server code; the message
        // text carries the detail.
        ApiError errorInfo = new ApiError();
        listener.onFailure2(errorInfo, msg);
        listener.onFinish2();

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo != null) {
            String responseStr = responseInfo.result;
            LogUtils.debug("HttpManager", "==> RequestCallBack.onSuccess()");
            Log2.log(responseStr);
            if (HttpManager.progressDialog != null) {
                HttpManager.progressDialog.dismiss();
            }
            try {
                // A null parsed response (body "" or "null") gives onFailure2 then onFinish2; a null
                // result gives the listener no callback at all.
                ApiResponse<Object> response = com.alibaba.fastjson.JSON.parseObject(responseStr, new ObjectResultTypeRef(this));
                if (response == null) {
                    listener.onFailure2(new ApiError(), responseStr);
                    listener.onFinish2();
                    return;
                }
                ApiError error = response.getResult();
                if (error != null) {
                    // Code 0 means success: the listener gets the original ResponseInfo, so it
                    // parses the body again for its own data type.
                    switch (error.getCode()) {
                        case 0:
                            listener.onSuccess(responseInfo);
                            listener.onFinish2();
                            break;
                        default:

                            // Non-zero codes pass on the server's error and message; on this path
                            // onFinish2 is not called.
                            listener.onFailure2(error, error.getMessage());
                            break;
                    }
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                e.printStackTrace();
                // A malformed body is reported as a failure that carries the parser's message.
                listener.onFailure2(new ApiError(), e.getMessage());
                listener.onFinish2();
            }
        }
    }
}
