/*
 * Calls PayTask.pay with the order string on the thread that runs it, a new thread started by
 * PayManager.pay. It then sends the result string to the manager's handler as a message with what
 * 1.
 */
package com.caltevex.ticketapp.util;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	PayRunnable(PayManager manager, Activity activity, String orderInfo) {
		this.manager = manager;
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	final PayManager manager;
	final Activity activity;
	final String orderInfo;

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;

		manager.handler.sendMessage(msg);
	}
}
