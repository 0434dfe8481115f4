/*
 * Handles the reply to a Weibo logout request: when the JSON reply's result field equals true,
 * ignoring case, the stored token is cleared through AccountStore. Exceptions are printed and
 * logged.
 */
package com.caltevex.ticketapp;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.util.AccountStore;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboLogoutListener implements RequestListener
{
	final LoginActivity activity;

	WeiboLogoutListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onComplete(String response)
	{
		LogUtils.debug("LoginActivity", "RequestListener onComplete()");
		// An empty or null reply is ignored and the token stays.
		if(!TextUtils.isEmpty(response))
		{
			try
			{
				JSONObject obj = new JSONObject(response);
				// getString throws JSONException when result is missing, which is caught below, so
				// the token is kept.
				String value = obj.getString("result");

				if("true".equalsIgnoreCase(value))
				{
					AccountStore.clearToken(activity);
					LogUtils.debug("LoginActivity", "logout success");
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e)
	{
		e.printStackTrace();
		LogUtils.debug("LoginActivity", "RequestListener onWeiboException()");
		LogUtils.debug("LoginActivity", "logout fail");
	}
}
