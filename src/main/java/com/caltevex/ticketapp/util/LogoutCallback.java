/*
 * Interprets the reply to the token-revocation request made by WeiboLoginHelper.logout. When the
 * reply counts as a logout it clears the helper's in-memory token. It then passes the raw reply or
 * exception to the helper's request listener, if one is set.
 */
package com.caltevex.ticketapp.util;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.caltevex.ticketapp.config.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutCallback implements RequestListener {
	final WeiboLoginHelper loginHelper;

	LogoutCallback(WeiboLoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public void onComplete(String response) {
        LogUtils.debug("SinaWeiBoLoginLogout", "onComplete()");

        // A reply with no error field counts as logged out only when result is "true" in any
        // letter case; a reply with error_code 21317 is handled the same way.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.isNull("error")) {
                    String result = obj.getString("result");
                    if ("true".equalsIgnoreCase(result)) {
                        loginHelper.accessToken = null;
                        LogUtils.debug("SinaWeiBoLoginLogout", "logout success");
                    }
                } else {
                    String errorCode = obj.getString("error_code");
                    if (errorCode.equals("21317")) {
                        loginHelper.accessToken = null;
                        LogUtils.debug("SinaWeiBoLoginLogout", "logout success");
                    }
                }
            } catch (JSONException e) {
                // A malformed reply or missing field leaves the token in place, but the listener
                // below is still called.
                e.printStackTrace();
            }
        }

		// Forwarded for every reply, including empty or unparseable ones, so the listener must do
		// its own checks.
		if (loginHelper.requestListener != null) {
			loginHelper.requestListener.onComplete(response);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
        LogUtils.debug("SinaWeiBoLoginLogout", "onWeiboException： " + e.getMessage());
		LogUtils.debug("SinaWeiBoLoginLogout", "logout fail");

		if (loginHelper.requestListener != null) {
			loginHelper.requestListener.onWeiboException(e);
		}
	}
}
