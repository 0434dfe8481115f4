/*
 * Handler that PayManager owns for payment results. A message with what 1 carries the raw result
 * string from PayRunnable. Status 9000 and status 8000 both show a toast and call the manager's
 * onPaySuccess callback if one is set; any other status only shows a failure toast. A message with
 * what 2 shows its object in a toast, and other values are ignored.
 */
package com.caltevex.ticketapp.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.model.AlipayResult;

class PayHandler extends Handler {
	final PayManager manager;

	PayHandler(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		LogUtils.debug(""+msg.obj);
		switch (msg.what) {
			case 1:
				AlipayResult alipayResult = new AlipayResult((String) msg.obj);
				String resultStatus = alipayResult.resultStatus;
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.show("\u652f\u4ed8\u6210\u529f");
					if (manager.callback != null) {
						manager.callback.onPaySuccess();
					}
				} else {
					// "8000"代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.show("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
						if (manager.callback != null) {
							manager.callback.onPaySuccess();
						}
					} else {
						// 其他值判断为支付失败
						ToastUtil.show("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
					}
				}
				break;
			case 2:
				ToastUtil.show("\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a" + msg.obj);
				break;
			default:
				break;
		}
	}
}
