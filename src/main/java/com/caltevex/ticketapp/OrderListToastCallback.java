/*
 * Callback for an order-list request whose only visible effect is a toast with the failure
 * message. A successful reply and the finish event are ignored.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderListToastCallback implements HttpCallback {
	final OrderListFragment fragment;
	
	OrderListToastCallback(OrderListFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public void onSuccess(ResponseInfo<String> respone) {

	}

	@Override
	public void onFailure2(ApiError error, String failureMsg) {

		ToastUtil.show(failureMsg);

	}

	@Override
	public void onFinish2() {

	}

}
