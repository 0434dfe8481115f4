/*
 * Runs an Alipay PayTask payment for the signed order string and posts the raw result string to
 * the activity's handler as a message whose what is 1.
 */
package com.caltevex.ticketapp.palace;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {
	final PalaceOrderSubmitActivity activity;
	final String orderInfo;

	AlipayPayRunnable(PalaceOrderSubmitActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		// pay returns only when the payment flow ends, so this runnable has to run off the main
		// thread.
		String result = alipay.pay(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
