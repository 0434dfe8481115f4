/*
 * Handles the wallet recharge order response: with a signed order it starts payment through
 * PayManager in the way chosen by the activity's payMethod. A missing order signature shows a
 * payment-failed toast, and error code 20001 brings up the login dialog while other errors are
 * toasted.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.PayManager;
import com.caltevex.ticketapp.util.ToastUtil;

class EWalletRechargeCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<OrderSignData> r = JSON.parseObject(response.result, new RechargeRequestCallback(this));
		OrderSignData data = r.getData();
		if (data == null || data.getOrder_sign() == null) {
			ToastUtil.show(R.string.text_payment_failed);
			return;
		}

		// payMethod 1 calls pay and 2 calls prepare; any other value parses the order but starts
		// no payment.
		if (activity.payMethod == 1) {
			PayManager.getInstance().pay(data.getOrder_sign(), activity);
		} else if (activity.payMethod == 2) {
			PayManager.getInstance().prepare(data.getOrder_sign(), activity);
		}
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.show(message);
		}
	}

	@Override
	public void onFinish2() {
	}

	final EWalletRechargeActivity activity;

	EWalletRechargeCallback(EWalletRechargeActivity activity){
		this.activity = activity;
	}
	}
