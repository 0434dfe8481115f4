/*
 * Confirm action of the cancel-order dialog. It dismisses the activity's dialog, then sends the
 * cancel request and logs the order id through PassParameter.appDelorder, but only while a network
 * connection exists; offline it shows a toast instead.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

/**
 * Cancel order click listener
 */
class TongCancelOrderClickListener implements View.OnClickListener {

    private final FilmOrderTongDetailActivity activity;

    TongCancelOrderClickListener(FilmOrderTongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (NetworkUtil.isNetworkConnected(activity)) {
            activity.cancelOrderRequest();
            new PassParameter(activity).appDelorder(activity.orderId);
        } else {
            ToastUtil.show(R.string.network_not_connected);
        }
    }
}
