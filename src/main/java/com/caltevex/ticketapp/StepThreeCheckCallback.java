/*
 * Handles the code-check response of the third wallet setup step: a correct code opens step four,
 * and the server message is toasted whenever data is present. Null data does nothing, and errors
 * are toasted.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CheckCodeResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class StepThreeCheckCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<CheckCodeResult> r = JSON.parseObject(response.result, new StepThreeCheckRequestCallback(this));
        CheckCodeResult result = r.getData();
        if (result!=null) {
        	// For a correct code the toast follows the screen switch, and for a wrong code the
        	// toast is shown alone.
        	if (result.getIsTrueCode()) {
        		activity.openActivity(EWalletStepFourActivity.class);
        	}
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

	StepThreeCheckCallback(EWalletStepThreeActivity activity){
		this.activity = activity;
	}
	}
