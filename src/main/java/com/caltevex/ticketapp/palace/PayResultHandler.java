/*
 * Reads payment results posted back to the order submit screen. For what 1, the raw Alipay result
 * decides the outcome. Status 9000 records the payment with PassParameter, opens the result screen
 * and finishes. Status 8000 finishes and opens the result screen without recording. Any other
 * status toasts a retry hint and goes to the order list. For what 2, the object is toasted and the
 * result screen opens without finishing.
 */
package com.caltevex.ticketapp.palace;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caltevex.ticketapp.model.AlipayResult;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class PayResultHandler extends Handler {
	final PalaceOrderSubmitActivity activity;

	PayResultHandler(PalaceOrderSubmitActivity activity) {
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
				activity.finish();
			} else {
				if (TextUtils.equals(resultStatus, "8000")) {
                    activity.finish();
					activity.startPayResult();
				} else {
					ToastUtil.show("支付失败，请重试");
					activity.goToOrderList();
					activity.finish();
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
