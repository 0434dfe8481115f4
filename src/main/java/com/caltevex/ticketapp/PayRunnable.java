/*
 * Runs an Alipay PayTask on orderInfo and posts the raw result string to uiHandler as message 1,
 * the code PaymentResultHandler reads.
 */
package com.caltevex.ticketapp;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final SubmitOrderNewActivity activity;
    final String orderInfo;

    PayRunnable(SubmitOrderNewActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);

        // pay blocks until the payment flow ends, so this runnable has to run off the main thread.
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.uiHandler.sendMessage(msg);
    }
}
