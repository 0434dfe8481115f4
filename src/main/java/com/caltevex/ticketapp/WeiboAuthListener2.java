/*
 * Receives Weibo authorization results for LoginActivity. A bundle that yields a valid session
 * token has the token saved through AccountStore, sets isOtherLogin and sends token, uid and
 * device details to the Weibo login endpoint, with LoginActivity handling the reply. Errors and
 * cancellation show toasts.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.AccountStore;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class WeiboAuthListener2 implements WeiboAuthListener
{
	final LoginActivity activity;

	WeiboAuthListener2(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle bundle)
	{
		LogUtils.debug("LoginActivity", "WeiboAuthListener onComplete()");
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
		// An invalid or unparsable token ends the flow with no message to the user.
		if(accessToken != null && accessToken.isSessionValid())
		{
			LogUtils.debug("LoginActivity", "Token received");
			LogUtils.debug("LoginActivity", "Uid：" + accessToken.getUid());

			// The token is saved before the server login, so it stays stored even if that request
			// fails.
			AccountStore.saveToken(activity.getApplicationContext(), accessToken);

			activity.isOtherLogin = true;
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user-agent", "Android");
			params.put("access_token", accessToken.getToken());
			params.put("uid", accessToken.getUid());
			// The same five phoneInfo entries in the same order as the QQ login, so the list needs
			// at least five items.
			params.put("phone_model", activity.phoneInfo.get(0));
			params.put("phone_version", activity.phoneInfo.get(1));
			params.put("client_version", activity.phoneInfo.get(2));
			params.put("channel_id", activity.phoneInfo.get(3));
			params.put("channel_id2", activity.phoneInfo.get(4));
			params.put("deviceToken", activity.deviceToken);
			HttpXUtilsManager.getWithDialog(activity, ApiUrls.weiboLoginUrl, params, activity);
		}
	}

	@Override
	public void onWeiboException(WeiboException e)
	{
		ToastUtil.showRes(R.string.login_toast_auth_fail_s);
	}

	@Override
	public void onCancel()
	{
		ToastUtil.showRes(R.string.login_toast_auth_canceled_s);
	}
}
