/*
 * Handles the reply to a verification SMS request on the not-signed screen. Every successful reply
 * starts the SMS countdown, whether the send worked or not. On both paths a non-empty errorMessage
 * from the server replaces the default toast, and missing data shows the failure toast. A
 * transport failure only shows the error's own message, and onFinish2 does nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SmsResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SmsCodeCallback implements HttpCallback {

	final PuFaNotSignedActivity activity;

	SmsCodeCallback(PuFaNotSignedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<SmsResult> respResult = JSON.parseObject(
				response.result, new SmsCodeRequest(this));
		// Missing data still starts the countdown before returning, so the countdown runs on this
		// path too.
		if (respResult.getData() == null) {
			activity.startSmsCountdown();
			ToastUtil.showMessage("发送失败 请重试");
			return;
		}
		if (respResult.getData().getSmsResult()) {
			activity.startSmsCountdown();
			if (respResult.getData().getErrorMessage() != null
					&& !"".equals(respResult.getData().getErrorMessage())) {
				ToastUtil.showMessage(respResult.getData().getErrorMessage());
			} else {
				ToastUtil.showMessage("已经发送 请检查手机");
			}
		} else {
			activity.startSmsCountdown();
			if (respResult.getData().getErrorMessage() != null
					&& !"".equals(respResult.getData().getErrorMessage())) {
				ToastUtil.showMessage(respResult.getData().getErrorMessage());
			} else {
				ToastUtil.showMessage("发送失败 请重试");
			}
		}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		// This uses error.getMessage rather than the msg argument.
		ToastUtil.showMessage(error.getMessage());
	}

	@Override
	public void onFinish2() {
		
	}

}
