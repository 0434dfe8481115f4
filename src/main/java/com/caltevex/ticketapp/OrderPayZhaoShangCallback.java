/*
 * Handles the reply to a ZhaoShang payment request from OrderPayActivity. When the result flag is
 * false, it opens ZhaoShangPayActivity with the returned doPayUrl and closes the pay screen; when
 * true, nothing happens here. Failures route by code: 20001 to the login dialog, 1000077 back to
 * the order list, anything else to a toast.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderPayZhaoShangCallback
		implements
		HttpCallback {

	final OrderPayActivity activity;

	OrderPayZhaoShangCallback(OrderPayActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onSuccess(
			ResponseInfo<String> respone) {

		ApiResponse<PayResult> response = JSON
				.parseObject(respone.result,
						new ZhaoShangTypeToken(
								this));
		// The reply must carry data, since getData() is dereferenced directly.
		if (!response.getData().isResult()) {

			Intent zhaoshangIntenet = new Intent(activity,
					ZhaoShangPayActivity.class);

			zhaoshangIntenet.putExtra(
					"doPayUrl",
					response.getData()
							.getDoPayUrl());
			
			activity.startActivity(zhaoshangIntenet);

			// Finishing after starting the payment page leaves the pay screen out of the back
			// stack.
			activity.finish();

		}

	}

	@Override
	public void onFailure2(ApiError error,
			String failureMsg) {

		if (error.getCode() == 20001) {

			activity.showLoginDialog();

		} else if(error.getCode() == 1000077) {
			
			activity.returnToOrderList();
			
		} else {
			
			ToastUtil.show(failureMsg);
		
		}

	}

	@Override
	public void onFinish2() {

	}

}
