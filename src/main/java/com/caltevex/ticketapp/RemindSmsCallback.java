/*
 * Reports the result of adding an SMS reminder on the product remind screen. The response is
 * parsed as ApiResponse<PayResult>, and a success toast appears only when data is present and its
 * result flag is true. A false or missing result shows nothing, and a failure shows the server
 * message as a toast.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RemindSmsCallback implements HttpCallback {

	final ProductRemindActivity activity;

	RemindSmsCallback(ProductRemindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<PayResult> respResult = JSON
				.parseObject(response.result, new RemindSmsRequest(this));
		PayResult payResult = respResult.getData();
		if (payResult != null && payResult.isResult()) {
			ToastUtil.showMessage("添加短信提醒成功");
		}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		ToastUtil.showMessage(msg);
	}

	@Override
	public void onFinish2() {
		
	}
	
}
