/*
 * Handles the unbind reply for the payment activity. onSuccess parses a RelieveResult, toasts its
 * message and dismisses the loading view; it finishes the activity only when the unbind succeeded.
 * onFailure2 toasts a fixed text and dismisses the loading view.
 */
package com.caltevex.ticketapp;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.RelieveResult;
import com.caltevex.ticketapp.net.HttpCallback;

class UnbindResultCallback implements HttpCallback {

	final ZhaoShangPayActivity activity;

	UnbindResultCallback(ZhaoShangPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<RelieveResult> apiResponse = JSON.parseObject(response.result,
				new UnbindResultTypeToken(this), new Feature[0]);
		RelieveResult relieveResult = apiResponse.getData();
		relieveResult.getMsg();
		Toast.makeText(activity, relieveResult.getMsg(), Toast.LENGTH_SHORT)
				.show();

		// The activity finishes only when the result is true and loadingView exists; without a
		// loadingView, the screen stays open.
		if (relieveResult.isRelieveResult()) {
			if (activity.loadingView != null) {
				activity.loadingView.dismissDialog();
				activity.finish();
			}
		} else {
			if (activity.loadingView != null) {
				activity.loadingView.dismissDialog();
			}
		}

	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		// This toast uses the application context, while onSuccess uses the activity.
		Toast.makeText(activity.getApplicationContext(), "\u8bf7\u6c42\u5931\u8d25",
				Toast.LENGTH_SHORT).show();
		activity.loadingView.dismissDialog();

	}

}
