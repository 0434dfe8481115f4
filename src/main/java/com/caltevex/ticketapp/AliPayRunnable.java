/*
 * Runs the blocking PayTask.pay call for payUrl on its own thread, then posts the result string to
 * the activity's payHandler as message what 1, which AliPayHandler decodes.
 */
package com.caltevex.ticketapp;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayRunnable implements Runnable {
    final OrderPayActivity activity;
    final String payUrl;

    AliPayRunnable(OrderPayActivity activity, String payUrl) {
        this.activity = activity;
        this.payUrl = payUrl;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payUrl);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
