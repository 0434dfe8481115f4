/*
 * Adapts xUtils 3 CommonCallback events to an XUtilsCallback. The cancellation, error and non-null
 * success paths dismiss the shared progress dialog of HttpXUtilsManager, and cancellation, errors
 * and parse failures each reach onFailure then onFinish. A successful body is parsed with fastjson
 * into an API envelope and dispatched on its result code.
 */
package com.caltevex.ticketapp.net;

import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.g.Log2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.util.ToastUtil;

final class XUtilsResponseHandler implements org.xutils.common.Callback.CommonCallback<String> {

    final XUtilsCallback listener;

    XUtilsResponseHandler(XUtilsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException ex) {
        // Cancellation shows its message as a toast, then reports it as a failure with an empty
        // ApiError.
        ToastUtil.showMessage(ex.getMessage());
        if (HttpXUtilsManager.progressDialog != null) {
            HttpXUtilsManager.progressDialog.dismiss();
        }
        ApiError errorInfo = new ApiError();
        listener.onFailure(errorInfo, ex.getMessage());
        listener.onFinish();
    }

    /**
     * xUtils sets isOnCallback when the exception was thrown inside this handler's onSuccess; here
     * it only goes into the log.
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof org.xutils.ex.HttpException){

        }
        if (HttpXUtilsManager.progressDialog != null) {
            HttpXUtilsManager.progressDialog.dismiss();
        }
        ToastUtil.showMessage(ex.getMessage());
        LogUtils.debug("HttpXUtils3Manager", "==> RequestCallBack.onError()");
        LogUtils.error("HttpXUtils3Manager", "==> response：" + ex.getMessage() + "\n==> error：" + isOnCallback);
        // An empty ApiError is used because no server code exists; the exception message is the
        // only detail.
        ApiError errorInfo = new ApiError();
        listener.onFailure(errorInfo, ex.getMessage());
        listener.onFinish();
    }

    @Override
    public void onSuccess(String responseStr) {

        // A null body skips all handling, so the dialog stays up and the listener gets no call.
        if (responseStr != null) {

            LogUtils.debug("HttpXUtils3Manager", "==> RequestCallBack.onSuccess()");
            Log2.log(responseStr);
            if (HttpXUtilsManager.progressDialog != null) {
                HttpXUtilsManager.progressDialog.dismiss();
            }

            try {
                // A null parsed response throws here and xUtils passes it to onError. A null result
                // calls no listener method.
                ApiResponse<Object> response = com.alibaba.fastjson.JSON.parseObject(responseStr, new ObjectResultXUtilsTypeRef(this));
                ApiError error = response.getResult();
                if (error != null) {
                    // Code 0 passes the raw response text to onSuccess then onFinish; other codes
                    // call onFailure then onFinish.
                    switch (error.getCode()) {
                        case 0:
                            listener.onSuccess(responseStr);
                            listener.onFinish();
                            break;
                        default:
                            listener.onFailure(error, error.getMessage());
                            listener.onFinish();
                            break;
                    }
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                // Malformed JSON becomes a failure that carries the parser's message, followed by
                // onFinish.
                e.printStackTrace();
                listener.onFailure(new ApiError(), e.getMessage());
                listener.onFinish();
            }
        }
    }

    /**
     * Left empty because the paths above call the listener's onFinish themselves.
     */
    @Override
    public void onFinished() {

    }
}
