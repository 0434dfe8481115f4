/*
 * HTTP callback for the third-party auto-login sent by LoginHelper.login. On success it parses
 * with UnionLoginResultType and saves the customer with the union flag set when data is present,
 * reporting 0, or 1 when there is no data. Any failure, whatever its error code, resets the login
 * type and sub type, shows the timeout string resource and reports 1, leaving the stored
 * preferences untouched.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;
import com.caltevex.ticketapp.net.HttpCallback;

final class UnionLoginCallback implements HttpCallback {
	final Context context;
	final LoginHelper.LoginTimeOutListener listener;

	UnionLoginCallback(Context context, LoginHelper.LoginTimeOutListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> r) {
		ApiResponse<CustomerResult> response = JSON.parseObject(r.result, new UnionLoginResultType(this));
		CustomerResult data = response.getData();
		if (data != null) {
			LoginHelper.saveCustomerInfo(data.getCustomer(), response.getResult().getTimestamp(), context, true);
		}
		if (listener != null) {
			listener.loginTimeOut(data != null ? 0 : 1);
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String message) {
		UserSession.setLoginType(0);
		UserSession.setSubType(0);
		ToastUtil.show(R.string.text_message_timeout);
		if (listener != null) {
			listener.loginTimeOut(1);
		}
	}

	@Override
	public void onFinish2() {
	}

}
