/*
 * Handles a JSON reply parsed into an OrderConfig and either passes its order to onOrderCreated or
 * shows the server's refusal message. onFinish re-enables the submit button whatever the outcome.
 * Error code 20001 sets loginRetryStep to 2 and opens the login dialog; other errors show their
 * message as a toast.
 */
package com.caltevex.ticketapp;

import android.text.TextUtils;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class CouponCallback implements XUtilsCallback {
    final SubmitOrderNewActivity activity;

    CouponCallback(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.submitOrderButton.setEnabled(true);
    }

    @Override
    public void onSuccess( String result) {
        activity.submitOrderButton.setFocusable(false);
        // payStarted is set before parsing and is cleared again only when a refusal message is
        // shown.
        activity.payStarted = true;
        ApiResponse<OrderConfig> resp = com.alibaba.fastjson.JSON.parseObject(result, new CouponTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        OrderConfig orderConfig = resp.getData();
        if (orderConfig != null) {
            // A null canUse counts as usable. Only an explicit false with a non-empty message
            // shows the alert; a false with no message does nothing at all.
            if (orderConfig.getCanUse() != null && !orderConfig.getCanUse()) {
                if (!TextUtils.isEmpty(orderConfig.getShowMessage())) {
                    activity.payStarted = false;
                    String message = orderConfig.getShowMessage();
                    activity.showAlertDialog(message, 1, "", "知道了", 2);
                }
            } else {
                activity.onOrderCreated(orderConfig.getOrder());
            }
        }
    }

    @Override
    public void onFailure(ApiError error, String msg) {
        if (error.getCode() == 20001) {
            activity.loginRetryStep = 2;
            activity.showLoginDialog();
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
