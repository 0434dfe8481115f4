/*
 * Handles the reply to an artist subscription request, keeping the submitted star name, customer
 * name, city and phone. onSuccess parses a BoolResult and finishes the activity when it reports
 * true. It then shows a fixed toast, clears the four inputs and calls saveSubscriptionOrder.
 * onFailure2 opens the login dialog for error code 20001 and otherwise toasts the message.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SubscribeResultCallback implements HttpCallback {

	final ArtistSubscriptionActivity activity;
	/**
	 * These values are kept here because the input fields are cleared before saveSubscriptionOrder
	 * runs.
	 */
	final String starName;
	final String customerName;
	final String cityName;
	final String phoneNo;

	SubscribeResultCallback(ArtistSubscriptionActivity activity,
			String starName, String customerName, String cityName, String phoneNo) {
		this.activity = activity;
		this.starName = starName;
		this.customerName = customerName;
		this.cityName = cityName;
		this.phoneNo = phoneNo;
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<BoolResult> boolResultResponse = JSON.parseObject(
				response.result, new SubscribeResultTypeToken(this), new Feature[0]);
		BoolResult boolResult = boolResultResponse.getData();
		if (boolResult != null) {
			if (boolResult.getData()) {
				activity.finish();
			}
		}
		// The toast, the clearing of the inputs and the save run whether the result was true,
		// false or null.
		ToastUtil.showToast("\u60a8\u7684\u8ba2\u9605\u5df2\u7ecf\u53d1\u51fa\uff0c\u6709TA\u7684\u6d88\u606f\u6211\u4eec\u4f1a\u53ca\u65f6\u901a\u77e5\u60a8\u3002");

		activity.nameInput.setText("");
		activity.myNameInput.setText("");
		activity.cityInput.setText("");
		activity.phoneInput.setText("");
		activity.saveSubscriptionOrder(starName, customerName, cityName,
				phoneNo);

	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		// Error code 20001 leads to the login dialog instead of a toast.
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		}
		else {
			ToastUtil.showToast(errorMessage);
		}
	}

}
