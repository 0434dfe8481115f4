/*
 * Handles the reply to a pay request from PalaceOrderDetailActivity. When the parsed OrderSignData
 * carries an order_sign, that string goes to runInBackground, where the payment is carried out.
 * When the data or the sign is null, the payment-failed string resource is toasted and nothing
 * else changes. A failed request either defers payment until login or moves on to the pay result
 * screen.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.OrderSignData;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

class OrderDetailPayCallback implements HttpCallback {
	final PalaceOrderDetailActivity activity;

	OrderDetailPayCallback(PalaceOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<OrderSignData> paymentResult = JSON.parseObject(result, new OrderDetailPayResponseType(this), new Feature[0]);
        OrderSignData data = paymentResult.getData();
		// Both checks are needed, because the server may send no data object at all.
		if (data != null && data.getOrder_sign() != null) {
            activity.runInBackground(data.getOrder_sign());
		} else {
			ToastUtil.show(R.string.text_payment_failed);
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
		// 20001 sets retryPay so OrderDetailDialogListener resumes payment after login. 1000077
		// restores the bottom bar and opens the result screen without a toast. Other codes toast,
		// then open it.
		if (apiError.getCode() == 20001) {
            activity.retryPay = true;
            activity.checkLogin();
		} else if (apiError.getCode() == 1000077) {
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.startPayResult();
		} else {
			ToastUtil.show(errorMessage);
            activity.startPayResult();
		}
	}

	@Override
	public void onFinish2() {

	}
}
