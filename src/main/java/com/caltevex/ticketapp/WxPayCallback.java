/*
 * Turns a WeChat pay reply into a PayReq sent through activity.wxApi. Missing data or a missing
 * sign shows a result-failed toast. Retcode 0 fills and sends the request; any other retcode
 * toasts the error text plus retmsg. On failure, 20001 opens the login dialog and every other code
 * opens the pay result screen.
 */
package com.caltevex.ticketapp;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WeChatPayResult;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class WxPayCallback implements XUtilsCallback {
    final SubmitOrderNewActivity activity;

    WxPayCallback(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(String result) {
        ApiResponse<WeChatPayResult> resp = com.alibaba.fastjson.JSON.parseObject(result, new WxPayTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        WeChatPayResult data = resp.getData();
        // The null check on data comes first, so the retcode and retmsg reads below never see a
        // null object.
        if (data == null || data.getSign() == null) {
            ToastUtil.showErrorToast(activity.getString(R.string.text_result_failed));
        } else if (data.getRetcode() == 0) {
            // The request fields are copied from the reply unchanged; extData is the only value
            // set here.
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerId();
            request.prepayId = data.getPrepayid();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = data.getPackageValue();
            request.sign = data.getSign();
            request.extData = "app data";
            ToastUtil.showToast(R.string.text_open_wx);
            // sendReq only hands the request over; its outcome is not reported back to this
            // callback.
            activity.wxApi.sendReq(request);
        } else {
            ToastUtil.showErrorToast(activity.getString(R.string.text_error) +
                    data.getRetmsg());
        }
    }

    @Override
    public void onFailure(ApiError error, String msg) {
        // Only 20001 is handled differently; the three listed codes and any unlisted code all call
        // openPayResult.
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else if (error.getCode() == 1000077) {
            activity.openPayResult();
        } else if (error.getCode() == 1000085) {
            activity.openPayResult();
        } else if (error.getCode() == 10000131) {
            activity.openPayResult();
        } else {
            activity.openPayResult();
        }
    }
}
