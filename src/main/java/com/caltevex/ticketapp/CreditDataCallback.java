/*
 * Handles the credit sign-in data response: the parsed SignInResult updates the activity's points,
 * and when a URL is present it may show the sign-in dialog and then loads that URL into the web
 * view. On error code 20001 it starts a login through LoginHelper with a LoginTimeoutCallback;
 * other errors are dropped without a message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SignInResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.LoginHelper;

class CreditDataCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<SignInResult> r = JSON.parseObject(response.result, new CreditRequestCallback(this));
		SignInResult data = r.getData();
		// Null data, or data without a URL, leaves the web view unchanged; points are updated only
		// when present.
		if (data != null) {
			if (data.getIntegralValue() != null)
				activity.points = data.getIntegralValue();
			if (data.getDuibaURL() != null) {
				if (data.isShowDialog()) {
					activity.showSignInDialog();
				}
						
				activity.url = data.getDuibaURL();
				activity.webView.loadUrl(activity.url);
			}
		}
	}

	@Override
	public void onFinish2() {
	}
		
	@Override
	public void onFailure2(ApiError error, String message) {
		if (error.getCode() == 20001) {
			LoginHelper.login(activity, new LoginTimeoutCallback(this));
		}
	}
	
	final CreditActivity activity;

	CreditDataCallback(CreditActivity activity){
		this.activity = activity;
	}
}
