/*
 * HTTP callback for the stored-credential login sent by LoginHelper.login. On success it parses
 * the body with LoginResultType. When data is present it saves the customer through
 * LoginHelper.saveCustomerInfo and reports 0 to the listener; without data it reports 1. On
 * failure it resets the session login type and sub type and reports 1.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;
import com.caltevex.ticketapp.net.HttpCallback;

final class LoginCallback implements HttpCallback {
	final Context context;
	final LoginHelper.LoginTimeOutListener listener;
	final SharedPreferences loginPrefs;
	final String user_name;

	LoginCallback(Context context, LoginHelper.LoginTimeOutListener listener, SharedPreferences loginPrefs, String user_name) {
		this.context = context;
		this.listener = listener;
		this.loginPrefs = loginPrefs;
		this.user_name = user_name;
	}

	@Override
	public void onSuccess(ResponseInfo<String> r) {
		ApiResponse<CustomerResult> response = JSON.parseObject(r.result, new LoginResultType(this));
		CustomerResult data = response.getData();
		if (data != null) {
			LoginHelper.saveCustomerInfo(data.getCustomer(), response.getResult().getTimestamp(), context, false);
		}
		if (listener != null) {
			listener.loginTimeOut(data != null ? 0 : 1);
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String message) {
		// For error code 1000096, the preferences are cleared while keeping the Help flag and the
		// user name. The session is then cleared and the saved head photo deleted. Each edit
		// commits separately, so the clear is applied before the two puts.
		if (apiError.getCode() == 1000096) {// 密码错误
			SharedPreferences.Editor editor = loginPrefs.edit();
			editor.clear().commit();
			loginPrefs.edit()
					.putBoolean("Help", true)
					.commit();
			loginPrefs.edit()
					.putString("user_name", user_name)
					.commit();
			UserSession.clearSession();
			FileUtils.deleteFile(YongLeApplication.photoDir + "/headPhoto.jpeg");
			ToastUtil.show("\u5bc6\u7801\u9519\u8bef\u6216\u8005\u5df2\u88ab\u4fee\u6539 ");
		} else {
			ToastUtil.show(message);
		}
		UserSession.setLoginType(0);
		UserSession.setSubType(0);
		if (listener != null) {
			listener.loginTimeOut(1);
		}
	}

	@Override
	public void onFinish2() {
	}

}
