/*
 * Runs a PayTask payment with the given order string and posts the returned result string to the
 * activity's handler as a message whose what is 1.
 */
package com.caltevex.ticketapp.palace;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

// 支付宝支付
class PayRunnable implements Runnable
{
    final PalaceOrderDetailActivity activity;
    final String orderInfo;

    PayRunnable(PalaceOrderDetailActivity activity, String orderInfo)
    {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run()
    {
        // pay() runs on whatever thread calls run(), so the result is handed back through the
        // handler.
        PayTask payTask = new PayTask(activity);
        String result = payTask.pay(orderInfo);
        Message m = new Message();
        m.what = 1;
        m.obj = result;
        activity.handler.sendMessage(m);
    }
}
