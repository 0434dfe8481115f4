/*
 * Receives the QQ login result from the Tencent SDK for LoginActivity. On completion the response
 * is parsed for access_token and openid, isOtherLogin is set, and those values plus device details
 * and the device token go to the QQ login endpoint, with LoginActivity handling the reply. Errors
 * and cancellation only log and show a toast.
 */
package com.caltevex.ticketapp;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.ToastUtil;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

class TencentLoginListener implements IUiListener
{
	final LoginActivity activity;

	TencentLoginListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response)
	{
		LogUtils.debug("LoginActivity", "response received");
		// response.toString() must be JSON object text; its fields become map entries looked up by
		// key.
		Map<String, String> map = JSON.parseObject(response.toString(), Map.class);
		String accessToken = map.get("access_token");
		String openId = map.get("openid");

		LogUtils.debug("LoginActivity", "access_token received");
		LogUtils.debug("LoginActivity", "open_id:" + openId);

		// isOtherLogin is set before the request so it is already true when LoginActivity handles
		// the reply.
		activity.isOtherLogin = true;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user-agent", "Android");
		params.put("accessToken", accessToken);
		params.put("openId", openId);
		// phoneInfo must hold at least five entries, read in fixed order as model, OS version,
		// client version and two channel ids.
		params.put("phone_model", activity.phoneInfo.get(0));
		params.put("phone_version", activity.phoneInfo.get(1));
		params.put("client_version", activity.phoneInfo.get(2));
		params.put("channel_id", activity.phoneInfo.get(3));
		params.put("channel_id2", activity.phoneInfo.get(4));
		params.put("deviceToken", activity.deviceToken);
		HttpXUtilsManager.getWithDialog(activity, ApiUrls.qqLoginUrl, params, activity);
	}

	@Override
	public void onError(UiError e)
	{
		LogUtils.error("LoginActivity", "onError...");
		LogUtils.error("LoginActivity", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
		ToastUtil.showRes(R.string.login_toast_auth_fail_s);
	}

	@Override
	public void onCancel()
	{
		LogUtils.debug("LoginActivity", "onCancel...");
		ToastUtil.showRes(R.string.login_toast_auth_canceled_s);
	}
}
