/*
 * Receives the reply to the order-update post: on success it asks the owning dialog's order
 * activity, if set, to reload its order detail. Failure and finish callbacks take no action.
 */
package com.caltevex.ticketapp.widget;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;

/**
 * 修改订单信息回调
 */
class ModifyOrderCallback implements HttpCallback {
	final ModifyOrderDialog dialog;

	ModifyOrderCallback(ModifyOrderDialog modifyOrderDialog) {
		dialog = modifyOrderDialog;
	}

	@Override
	public void onFailure2(ApiError error, String method) {

	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		if (dialog.orderActivity != null) {
			dialog.orderActivity.loadOrderDetail();

		}
	}
}
