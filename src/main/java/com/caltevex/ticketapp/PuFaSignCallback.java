/*
 * Handles the payment-agreement detail for the not-signed screen. It stores signId, binds the
 * details and starts a payment countdown for the time left. The deadline is createDate plus
 * limitTime minutes, measured against the server's nowDate. A deadline that has already passed
 * sends the user back to the order list. Failures only show a toast, and onFinish2 hides the
 * loading and no-data layouts.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PaymentAgreement;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class PuFaSignCallback implements HttpCallback {

	final PuFaNotSignedActivity activity;

	PuFaSignCallback(PuFaNotSignedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<PaymentAgreement> resp = JSON
				.parseObject(response.result, new PuFaSignRequest(this));
		if (resp.getData() != null) {
			PaymentAgreement paymentAgreement = resp.getData();
			if (paymentAgreement.getSignId() != null) {
				activity.signId = paymentAgreement.getSignId();
			}
			activity.bindDetail(paymentAgreement);
			long nowDate = DateUtil.parseTime(paymentAgreement.getNowDate());
			long limit = 1000 * 60 * paymentAgreement.getLimitTime();
			long end = DateUtil.parseTime(paymentAgreement.getCreateDate());
			// Example: with limitTime 15 and nowDate 5 minutes after createDate, this gives 900000
			// - 300000 = 600000 ms, counted down in 1000 ms ticks.
			long remainingTime = (end + limit) - nowDate;
			if (remainingTime > 0) {
				activity.paymentTimer = activity.new PaymentCountDownTimer(
						remainingTime, 1000);
				activity.paymentTimer.start();
			} else {
				activity.goBackToOrderList();
			}
		}
	}
	
	@Override
	public void onFailure2(ApiError error, String msg) {
		ToastUtil.showMessage(msg);
	}

	@Override
	public void onFinish2() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
	}

}
