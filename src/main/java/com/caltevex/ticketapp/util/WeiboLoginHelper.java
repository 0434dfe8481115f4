/*
 * Drives Weibo login and two calls that need the token. setAuthInfo must come before login, which
 * builds an SsoHandler and hands the result to WeiboAuthCallback; that callback writes accessToken
 * back here. getUserInfo and logout both go through requestAsync, which adds the token. Their
 * replies end at the same requestListener; logout's reply arrives there after LogoutCallback has
 * cleared the token.
 */
package com.caltevex.ticketapp.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.caltevex.ticketapp.config.LogUtils;

/**
 * Wraps SSO login and token revocation. login casts the context to Activity for SsoHandler.
 */
public class WeiboLoginHelper {
    public Oauth2AccessToken accessToken;
    public SsoHandler ssoHandler;
	private Context context;
    private AuthInfo authInfo;
	/**
	 * Package-private so WeiboAuthCallback and LogoutCallback can forward to these listeners.
	 */
	WeiboAuthListener authListener;
	RequestListener requestListener;

    public WeiboLoginHelper(Context context) {
		super();
		this.context = context;
	}

    public void setAuthInfo(AuthInfo authInfo, WeiboAuthListener authListener) {
		this.authInfo = authInfo;
		this.authListener = authListener;
	}

	public void setRequestListener(RequestListener requestListener) {
		this.requestListener = requestListener;
	}

    public void login() {
        LogUtils.debug("SinaWeiBoLoginLogout", "login()");
        // The handler is created once and then reused, so calling setAuthInfo after the first
        // login does not replace it.
        if (ssoHandler == null && authInfo != null) {
            ssoHandler = new SsoHandler((Activity) context, authInfo);
        }
		// Without auth info no handler exists, so only an error is logged.
		if (ssoHandler != null) {
			ssoHandler.authorize(new WeiboAuthCallback(this));
		} else {
			LogUtils.error("SinaWeiBoLoginLogout", "Please setWeiboAuthInfo(...) for first");
		}
	}

    public void logout() {
        LogUtils.debug("SinaWeiBoLoginLogout", "logout()");
        // Falls back to the token in AccountStore, so logout also works when no login happened in
        // this instance; with no valid token no request is made.
        if (accessToken == null) { accessToken = AccountStore.readAccessToken(context);	}
        if (null != accessToken && accessToken.isSessionValid()) {
            final String URL = "https://api.weibo.com/oauth2/revokeoauth2";
            WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
            this.requestAsync(URL, params, "POST", new LogoutCallback(this));
        }
    }

    /** Asks Weibo for the signed-in user's profile; the answer goes to the request listener. */
    public void getUserInfo(Bundle values) {
        // A token already held is kept even if the bundle carries a different one.
        if (accessToken == null) {
            accessToken = Oauth2AccessToken.parseAccessToken(values);
        }
        if (accessToken != null && accessToken.isSessionValid()) {
            WeiboParameters params = new WeiboParameters("YOUR_WEIBO_APP_KEY");
            params.put("uid", accessToken.getUid());
            this.requestAsync("https://api.weibo.com/2/users/show.json", params, "GET", requestListener);
        }
    }

    protected void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        if (accessToken != null && params != null) {
            // The token is added to the caller's params object itself, so that object carries it
            // afterwards.
            params.put("access_token", accessToken.getToken());
            new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
        } else {
            LogUtils.error("SinaWeiBoLoginLogout", "Argument error!");
        }
    }
}
