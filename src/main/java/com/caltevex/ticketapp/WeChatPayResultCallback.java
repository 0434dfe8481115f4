/*
 * Handles the WeChat prepay reply delivered as an HTTP ResponseInfo. It parses the body into an
 * ApiResponse of WeChatPayResult through WeChatPayResultRequest. A signed result with retcode 0 is
 * copied into a PayReq and sent to the WeChat app. On failure, it does not fall back to pay
 * result: it opens the login dialog, moves to the order list, or toasts the server message,
 * depending on the error code.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class WeChatPayResultCallback implements HttpCallback {

    final OrderDetailActivity activity;

    WeChatPayResultCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<WeChatPayResult> data = JSON.parseObject(response.result, new WeChatPayResultRequest(this));
        WeChatPayResult weChatPayResult = data.getData();
        // Both the parsed data and its sign must be present, or the result-failed text shows.
        if (weChatPayResult != null && weChatPayResult.getSign() != null) {
            if (weChatPayResult.getRetcode() == 0) {
                // The PayReq fields map one to one from the server result; sendReq hands the
                // request to WeChat through the activity's wxApi.
                PayReq request = new PayReq();
                request.appId = weChatPayResult.getAppid();
                request.partnerId = weChatPayResult.getPartnerId();
                request.prepayId = weChatPayResult.getPrepayid();
                request.nonceStr = weChatPayResult.getNoncestr();
                request.timeStamp = weChatPayResult.getTimestamp();
                request.packageValue = weChatPayResult.getPackageValue();
                request.sign = weChatPayResult.getSign();
                request.extData = "app data";
                // 打开微信客户端
                ToastUtil.show(R.string.text_open_wx);
                activity.wxApi.sendReq(request);
            } else {
                // A signed result with a non-zero retcode shows the error label followed directly
                // by retmsg.
                ToastUtil.showLong(activity.getString(R.string.text_error) + weChatPayResult.getRetmsg());
            }
        } else {
            ToastUtil.showLong(activity.getString(R.string.text_result_failed));
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (apiError.getCode() == 1000077) {
            // 1000077 moves to the order list without a toast; 10000131 moves there and also shows
            // the message.
            activity.navigateToOrderList();
        } else if (apiError.getCode() == 10000131) {
            activity.navigateToOrderList();
            ToastUtil.show(message);
        } else {
            // Any code other than those three only shows the server message and stays on this
            // screen.
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }
}
