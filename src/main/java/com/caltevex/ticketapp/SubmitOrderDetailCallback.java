/*
 * Loads the order configuration for SubmitOrderNewActivity through an XUtilsCallback, which
 * receives the raw JSON string. The parsed OrderConfig is stored in orderInfo along with its
 * insurance and service urls. When it holds an order, the remarks, invoice, coupon count and order
 * views are filled; otherwise the empty-state layout is shown. Failures branch on the error code,
 * and onFinish hides the loading layout.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SubmitOrderDetailCallback implements XUtilsCallback {
    final SubmitOrderNewActivity activity;

    SubmitOrderDetailCallback(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        ApiResponse<OrderConfig> apiResponse = JSON.parseObject(json, new SubmitOrderDetailTypeToken(this), new Feature[0]);
        // getData must return non-null here, because the next lines read orderInfo without a
        // check.
        activity.orderInfo = apiResponse.getData();
        activity.insuranceUrl = activity.orderInfo.getInsuranceUrl();
        activity.agreementUrl = activity.orderInfo.getServiceUrl();
        if (activity.orderInfo.getOrder() != null) {
            // The remarks views are only made visible here and never hidden, so when isShowRemarks
            // is false they keep their layout default.
            if (activity.orderInfo.isShowRemarks()) {
                activity.remarkLayout.setVisibility(View.VISIBLE);
                activity.messageView.setVisibility(View.VISIBLE);
            }
            activity.showInvoiceInfo(activity.orderInfo);
            // Example: a count of 3 displays as "(3张可用)".
            activity.couponNum.setText("(" + activity.orderInfo.getCashcouponNum() + "张可用)");
            activity.showOrderInfo(activity.orderInfo.getOrder());
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(ApiError error, String strMsg) {
        if (error.getCode() == 20001) {
            // loginRetryStep 1 makes SubmitOrderDialogListener reload this detail when login
            // choice 0 fires.
            activity.loginRetryStep = 1;
            activity.showLoginDialog();
        } else if (error.getCode() == 20202) {
            ToastUtil.showToastRes(R.string.no_address);
            activity.clearAddressInfo();
            activity.myAddressText.setText(R.string.no_address);
            // addressClicked is cleared after AddaddressActivity opens with request code 2, so a
            // repeat of this error opens nothing until the flag is set again.
            if (activity.addressClicked) {
                Intent intent = new Intent(activity, AddaddressActivity.class);
                activity.startActivityForResult(intent, 2);
                activity.addressClicked = false;
            }
        } else if (error.getCode() == 20160608) {
            ToastUtil.showToast(strMsg);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // The static getInstance values can be null, so each is checked before finish is
            // called.
            if (ProductNumSelectActivity.getInstance() != null) {
                ProductNumSelectActivity.getInstance().finish();
            }

            if (SelectSeatActivity.getInstance() != null) {
                SelectSeatActivity.getInstance().finish();
            }
        } else {
            // The loading layout is hidden here as well as in onFinish.
            ToastUtil.showToast(strMsg);
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
