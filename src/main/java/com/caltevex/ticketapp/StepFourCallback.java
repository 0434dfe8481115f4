/*
 * Handles the fourth wallet setup step's response: a successful OperationResult opens step five,
 * and the server message is toasted in both outcomes. Errors reported to onFailure2 are also shown
 * as a toast.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class StepFourCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<OperationResult> r = JSON.parseObject(response.result, new StepFourRequestCallback(this));
        OperationResult result = r.getData();
        // Only the success flag decides whether step five opens; the message appears either way.
        if (result.getIsSuccess()) {
        	activity.openActivity(EWalletStepFiveActivity.class);
        	ToastUtil.show(result.getMessage());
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

	final EWalletStepFourActivity activity;

	StepFourCallback(EWalletStepFourActivity activity){
		this.activity = activity;
	}
	}
