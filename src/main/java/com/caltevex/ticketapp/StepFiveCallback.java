/*
 * Handles the last wallet setup step: on success the server message is shown, the wallet screen is
 * opened and ActivityCollector.finishAll is called, while a reported failure only shows the
 * message. Errors reported to onFailure2 are toasted.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ActivityCollector;
import com.caltevex.ticketapp.util.ToastUtil;

class StepFiveCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<OperationResult> r = JSON.parseObject(response.result, new StepFiveRequestCallback(this));
        OperationResult result = r.getData();
        if (result.getIsSuccess()) {
        	ToastUtil.show(result.getMessage());
        	// The wallet screen is started before finishAll is called; StepLineActivity registers
        	// each step with ActivityCollector in onCreate.
        	activity.startActivity(new Intent(activity,EWalletActivity.class));
        	ActivityCollector.finishAll();
    		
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

	final EWalletStepFiveActivity activity;

	StepFiveCallback(EWalletStepFiveActivity activity){
		this.activity = activity;
	}
	}
