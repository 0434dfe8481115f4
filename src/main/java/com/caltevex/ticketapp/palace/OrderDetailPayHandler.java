/*
 * Reads payment results posted to the order detail screen's thread. For what 1, the raw Alipay
 * result decides the outcome. Status 9000 records the payment with PassParameter and opens the
 * result screen, and 8000 opens it without recording. Any other status toasts a retry hint and
 * shows the bottom bar again. For what 2, the object is toasted and the result screen opens. Other
 * codes are ignored.
 */
package com.caltevex.ticketapp.palace;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.caltevex.ticketapp.model.AlipayResult;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class OrderDetailPayHandler extends Handler {
	final PalaceOrderDetailActivity activity;

	OrderDetailPayHandler(PalaceOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String resultInfo = (String) msg.obj;
			AlipayResult payResult = new AlipayResult(resultInfo);
			String resultStatus = payResult.resultStatus;
			if (TextUtils.equals(resultStatus, "9000")) {
                new PassParameter(activity).appAddorderpay(activity.orderId + "", "支付宝支付");
				activity.startPayResult();
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
					activity.startPayResult();
				} else {
					ToastUtil.show("支付失败，请重试");
                    activity.bottomLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			ToastUtil.show("检查结果为：" + msg.obj);
            activity.startPayResult();
			break;
		default:
			break;
		}
	}
}
