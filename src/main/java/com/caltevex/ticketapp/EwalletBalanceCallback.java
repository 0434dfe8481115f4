/*
 * Handles the reply to an e-wallet payment request from UseEwalletActivity. The body is parsed
 * into an EWalletPay, and its message is toasted whenever data is present. On failure, code 20001
 * opens the login dialog and any other code toasts the failure message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.EWalletPay;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class EwalletBalanceCallback implements HttpCallback {

    final UseEwalletActivity activity;

    EwalletBalanceCallback(UseEwalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        EWalletPay data = JSON.parseObject(response.result, new EwalletBalanceRequestCallback(this)).getData();

        // When the data part is null, no message is shown.
        if (data != null) {
            if (data.getIsSuccess() && data.getSurplusMoney() == 0) {
            }
            ToastUtil.show(data.getMessage());
        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {

        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }
}
