/*
 * Handles the second wallet setup step's response: success opens step three and toasts the server
 * message, while a reported failure shows a fixed check-failed string. Errors reported to
 * onFailure2 are toasted with their message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class StepTwoCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<OperationResult> r = JSON.parseObject(response.result, new StepTwoRequestCallback(this));
        OperationResult result = r.getData();
        // Unlike the later steps, the failure branch ignores the server's message and uses a
        // string resource.
        if (result.getIsSuccess()) {
        	activity.openActivity(EWalletStepThreeActivity.class);
        	ToastUtil.show(result.getMessage());
        } else {
            ToastUtil.show(R.string.check_message_failed);
        }
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		ToastUtil.show(message);
	}

	@Override
	public void onFinish2() {
		
	}

	final EWalletStepTwoActivity activity;
	
	StepTwoCallback(EWalletStepTwoActivity activity){
		this.activity = activity;
	}
	}
