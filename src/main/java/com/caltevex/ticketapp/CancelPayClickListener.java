/*
 * Confirm handler for cancelling an unpaid order in OrderDetailActivity. Online, it requests the
 * cancel and reports the order id through PassParameter. Offline, it only shows a toast.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class CancelPayClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    CancelPayClickListener(OrderDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The confirm dialog is dismissed before the network check, so it closes even when
        // offline.
        activity.confirmDialog.dismiss();
        // 调用接口取消未支付的订单

        if (NetworkUtil.isNetworkConnected(activity)) {

            activity.requestCancelOrder(activity.orderId);
            PassParameter passParameter = new PassParameter(activity);
            passParameter.appDelorderpay(activity.orderId + "");
        } else {
            ToastUtil.show(R.string.network_not_connected);

        }

    }
}
