/*
 * Runs an Alipay payment with the given pay info on whatever thread executes this Runnable, then
 * posts the raw result string to the order screen's handler.
 */
package com.caltevex.ticketapp;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {

    final OrderDetailActivity activity;

    final String payInfo;

    AlipayPayTask(OrderDetailActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);
        Message msg = new Message();
        // what 1 selects the handler branch that parses the Alipay result status.
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
