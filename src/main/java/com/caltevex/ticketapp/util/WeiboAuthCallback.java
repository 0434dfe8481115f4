/*
 * Receives the SSO authorization result for a WeiboLoginHelper. On success it parses the token
 * from the bundle into the helper and shows a toast when the session is valid. In every case it
 * forwards the event to the helper's auth listener, if one is set.
 */
package com.caltevex.ticketapp.util;

import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
	final WeiboLoginHelper loginHelper;

	WeiboAuthCallback(WeiboLoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public void onComplete(Bundle values) {
		Log.i("SinaWeiBoLoginLogout", "onComplete()");
		// The parsed token replaces any earlier one in memory only; nothing here persists it.
		loginHelper.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (loginHelper.accessToken.isSessionValid()) {
			ToastUtil.show("授权成功");
		}

		if (loginHelper.authListener != null) {
			loginHelper.authListener.onComplete(values);
		}
	}

	@Override
	public void onCancel() {
		Log.i("SinaWeiBoLoginLogout", "onCancel()");
		if (loginHelper.authListener != null) {
			loginHelper.authListener.onCancel();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Log.i("SinaWeiBoLoginLogout", "onWeiboException()");
		if (loginHelper.authListener != null) {
			loginHelper.authListener.onWeiboException(e);
		}
	}
}
