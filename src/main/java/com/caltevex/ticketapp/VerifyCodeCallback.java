/*
 * Handles the reply to checking an entered code for VerifyCodeDialog. On a true result, it
 * dismisses the dialog and resumes the activity's flow: payOrder if payStarted is set, or
 * validateAndSubmit otherwise. Among failures, only error 20160319 shows a toast.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.SubmitOrderResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class VerifyCodeCallback implements HttpCallback {
    final SubmitOrderNewActivity.VerifyCodeDialog owner;

    VerifyCodeCallback(SubmitOrderNewActivity.VerifyCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish2() {

    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> result) {
        // The parsed response's data is taken directly; result.result is the raw body string.
        SubmitOrderResult verifyResult = com.alibaba.fastjson.JSON.parseObject(result.result, new VerifyCodeTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]).getData();

        // A null result or a false flag leaves the dialog open and shows no message.
        if (verifyResult != null && verifyResult.isResult()) {
            owner.dismiss();
            if (owner.detailActivity.payStarted) {
                owner.detailActivity.payOrder();
            } else {
                owner.detailActivity.validateAndSubmit();
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        // Any other failure code passes silently.
        switch (error.getCode()) {
            case 20160319:
                ToastUtil.showErrorToast(msg);
                break;
        }
    }
}
