/*
 * Handles the WeChat prepay reply for the order screen from an XUtils string callback. It parses
 * an ApiResponse of WeChatPayResult through WeChatPayOrderRequest. When a sign is present and
 * retcode is 0, it copies the order fields into a PayReq and sends it through the activity's
 * wxApi. A non-zero retcode shows the error text plus retmsg, and a missing result or sign shows
 * the result-failed text. On failure, code 20001 opens the login dialog and every other code goes
 * to the pay-result screen.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class WeChatPayOrderCallback implements XUtilsCallback {

    final OrderDetailActivity activity;

    WeChatPayOrderCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ApiResponse<WeChatPayResult> data = JSON.parseObject(result, new WeChatPayOrderRequest(this));
        WeChatPayResult weChatPayResult = data.getData();
        // A non-null sign is the only check that the result is usable; retcode is tested next, so
        // a signed result with retcode 1 reaches the error toast.
        if (weChatPayResult != null && weChatPayResult.getSign() != null) {
            if (weChatPayResult.getRetcode() == 0) {
                // Each PayReq field is copied one to one from the server result, then handed to
                // the WeChat app through wxApi.
                PayReq request = new PayReq();
                request.appId = weChatPayResult.getAppid();
                request.partnerId = weChatPayResult.getPartnerId();
                request.prepayId = weChatPayResult.getPrepayid();
                request.nonceStr = weChatPayResult.getNoncestr();
                request.timeStamp = weChatPayResult.getTimestamp();
                request.packageValue = weChatPayResult.getPackageValue();
                request.sign = weChatPayResult.getSign();
                // extData is a fixed string, not taken from the server result.
                request.extData = "app data";
                // 打开微信客户端
                ToastUtil.show(R.string.text_open_wx);
                activity.wxApi.sendReq(request);
            } else {
                // The error label and retmsg are joined with no separator.
                ToastUtil.showLong(activity.getString(R.string.text_error) + weChatPayResult.getRetmsg());
            }
        } else {
            ToastUtil.showLong(activity.getString(R.string.text_result_failed));
        }
    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (apiError.getCode() == 1000077) {
            // 1000077, 1000085, 10000131 and unmatched codes all take the same pay-result path.
            activity.navigateToPayResult();
        } else if (apiError.getCode() == 1000085) {
            activity.navigateToPayResult();
        } else if (apiError.getCode() == 10000131) {
            activity.navigateToPayResult();
        } else {
            activity.navigateToPayResult();
        }
    }

    @Override
    public void onFinish() {

    }
}
