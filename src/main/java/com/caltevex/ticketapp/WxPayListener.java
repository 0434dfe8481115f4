/*
 * Turns the server's WeChat prepay reply into a payment request for the WeChat SDK. The body is
 * parsed through WxPayRequest. When a sign is present and retcode is 0, the fields are copied one
 * to one into a PayReq and sent through the activity's wxApi. A nonzero retcode toasts the
 * server's retmsg, and a missing sign toasts a result failure. On failure, 20001 shows login;
 * 1000077, 1000085 and 10000131 return to the order list; and every code except 20001 and 1000077
 * toasts the message.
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

class WxPayListener implements HttpCallback {
    final OrderPayActivity activity;

    WxPayListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<WeChatPayResult> apiResponse = JSON.parseObject(response.result, new WxPayRequest(this));
        WeChatPayResult signData = apiResponse.getData();
        // Both the data object and its sign are required. A reply with data but no sign gets the
        // same failure toast as a reply with no data.
        if (signData != null && signData.getSign() != null) {
            if (signData.getRetcode() == 0) {
                PayReq payReq = new PayReq();
                payReq.appId = signData.getAppid();
                payReq.partnerId = signData.getPartnerId();
                payReq.prepayId = signData.getPrepayid();
                payReq.nonceStr = signData.getNoncestr();
                payReq.timeStamp = signData.getTimestamp();
                payReq.packageValue = signData.getPackageValue();
                payReq.sign = signData.getSign();
                payReq.extData = "app data";
                ToastUtil.show(R.string.text_open_wx);
                activity.wxApi.sendReq(payReq);
            } else {
                ToastUtil.showLong(activity.getString(R.string.text_error) + signData.getRetmsg());
            }
        } else {
            ToastUtil.showLong(activity.getString(R.string.text_result_failed));
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (error.getCode() == 1000077) {
            activity.returnToOrderList();
        } else if (error.getCode() == 1000085) {
            activity.returnToOrderList();
            ToastUtil.show(message);
        } else if (error.getCode() == 10000131) {
            activity.returnToOrderList();
            ToastUtil.show(message);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }
}
