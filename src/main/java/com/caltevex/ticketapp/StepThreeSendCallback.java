/*
 * Handles the response to sending a code in the third wallet step: when the server confirms the
 * send, the activity's countdown starts and a fixed success string is toasted. Otherwise the
 * server's message is shown, and errors are toasted.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SendCodeResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class StepThreeSendCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<SendCodeResult> r = JSON.parseObject(response.result, new StepThreeSendRequestCallback(this));
        SendCodeResult result = r.getData();
        // The countdown starts only when isSendCode is true.
        if (result.getIsSendCode()) {
        	activity.startCountDown();
        	ToastUtil.show(R.string.request_message_success);
        } else {
            ToastUtil.show(result.getMessage());
        }
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		ToastUtil.show(message);
	}

	@Override
	public void onFinish2() {
		
	}

		final EWalletStepThreeActivity activity;

		StepThreeSendCallback(EWalletStepThreeActivity activity){
			this.activity = activity;
		}
	}
