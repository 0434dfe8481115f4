/*
 * Confirm action of a dialog on the order detail screen. It dismisses the dialog, then, only with
 * a network connection, calls deleteOrderRequest and logs the order id through
 * PassParameter.appDelorderpay. Offline, only a toast is shown.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

/**
 * Pay click listener
 */
class TongPayClickListener implements View.OnClickListener {

    private final FilmOrderTongDetailActivity activity;

    TongPayClickListener(FilmOrderTongDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        if (NetworkUtil.isNetworkConnected(activity)) {
            activity.deleteOrderRequest();
            new PassParameter(activity).appDelorderpay(activity.orderId);
        } else {
            ToastUtil.show(R.string.network_not_connected);
        }
    }
}
