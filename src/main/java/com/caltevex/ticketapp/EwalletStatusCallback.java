/*
 * Loads the e-wallet state for UseEwalletActivity. Any reply first hides the loading overlay. An
 * open wallet then shows its surplus as the balance, and an unopened one starts
 * EWalletStepOneActivity. A failure also hides the overlay and toasts the message, except for code
 * 20001, which shows nothing here.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.WalletRecords;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class EwalletStatusCallback implements HttpCallback {

    final UseEwalletActivity activity;

    EwalletStatusCallback(UseEwalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {

        activity.loadingLayout.setVisibility(View.GONE);

        WalletRecords d = JSON.parseObject(response.result, new EwalletStatusRequestCallback(this)).getData();
        // Data, records and wallet must all be non-null; if any one is missing the screen is left
        // as it is.
        if (d != null && d.getRecords() != null && d.getWallet() != null) {
            if (d.getWallet().getIsOpen() == 1) {

                if (d.getWallet() != null) {
                    activity.balanceText.setText(d.getWallet().getSurplus() + "");
                }
            } else {
                Intent intent = new Intent(activity, EWalletStepOneActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        if (error.getCode() != 20001) {
            ToastUtil.show(message);
        }
    }
}
