package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.util.ToastUtil;

class NewShortProductResponseListener implements HttpCallback {

    final NewShortProductRegisteActivity activity;

    NewShortProductResponseListener(NewShortProductRegisteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> responseInfo) {
        ApiResponse<BoolResult> r = a_2.a(
                responseInfo.a, new NewShortProductResponseHandler(this), new d_2[0]);
        BoolResult result = r.getData();
        // Only a non-null result with a true flag counts as success; a null result or false shows
        // the generic registration-failed text.
        if (result != null && result.getData()) {
            // 成功
            activity.showRegisterSuccessDialog();
        } else {
            ToastUtil.show(R.string.text_regist_failed);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // Code 20001 opens the login dialog, whose listener resubmits on choice 0.
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }

}
