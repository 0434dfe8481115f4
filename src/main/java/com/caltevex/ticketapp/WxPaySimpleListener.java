/*
 * Handles WeChat prepay replies the same way as WxPayListener, but parses through
 * WxPaySimpleRequest. A signed reply with retcode 0 is copied into a PayReq and sent through
 * wxApi, a nonzero retcode toasts retmsg, and a reply without a sign toasts a result failure. On
 * failure, 20001 shows login, 1000077 returns to the order list with no toast, 10000131 returns
 * and toasts, and other codes, 1000085 included, only toast the message.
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

class WxPaySimpleListener implements HttpCallback {
    final OrderPayActivity activity;

    WxPaySimpleListener(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<WeChatPayResult> apiResponse = JSON.parseObject(response.result, new WxPaySimpleRequest(this));
        WeChatPayResult signData = apiResponse.getData();
        if (signData != null && signData.getSign() != null) {
            // retcode is checked only once a sign exists. A signed reply with a nonzero retcode
            // stops here and shows the retmsg instead of building a PayReq.
            if (signData.getRetcode() == 0) {
                PayReq payReq = new PayReq();
                payReq.appId = signData.getAppid();
                payReq.partnerId = signData.getPartnerId();
                payReq.prepayId = signData.getPrepayid();
                payReq.nonceStr = signData.getNoncestr();
                payReq.timeStamp = signData.getTimestamp();
                payReq.packageValue = signData.getPackageValue();
                payReq.sign = signData.getSign();
                // extData is a fixed string and is not taken from the reply.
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
