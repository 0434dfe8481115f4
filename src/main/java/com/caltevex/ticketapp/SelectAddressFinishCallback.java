/*
 * Returns RESULT_OK to the caller and closes the address screen once the request succeeds. The
 * body is never read. The failure and finish hooks are empty, so a failed request leaves the
 * screen open with no message.
 */
package com.caltevex.ticketapp;

import android.app.Activity;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

class SelectAddressFinishCallback implements HttpCallback {
	final SelectAddressListActivity activity;
	SelectAddressFinishCallback(final SelectAddressListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(ResponseInfo<String> restResponse) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFinish2() {
		
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		
	}
	
}
