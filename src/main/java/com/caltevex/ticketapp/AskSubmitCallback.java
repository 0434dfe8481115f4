/*
 * Handles the reply to a submitted question. On success it shows a fixed toast, sets RESULT_OK and
 * goes back; on failure it opens the login dialog for error code 20001 or otherwise toasts the
 * server message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class AskSubmitCallback implements HttpCallback {

	final AskActivity activity;

	AskSubmitCallback(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ToastUtil.showToast("\u60a8\u7684\u95ee\u9898\u5df2\u7ecf\u6210\u529f\u63d0\u4ea4\uff01");
		// The result is set before onBackPressed is called; BaseActivity.onBackPressed also sets
		// RESULT_OK itself.
		activity.setResult(Activity.RESULT_OK);
		activity.onBackPressed();
	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		if (error != null && error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.showToast(errorMessage);
		}
	}

}
