/*
 * Re-logs in automatically from values saved in the app's login preferences. login reads
 * login_Type. A value of 0 posts the user name, stored password and device token to the
 * encrypted-password endpoint with a LoginCallback. A positive value posts the stored union id and
 * the type to the third-party endpoint with a UnionLoginCallback, and a negative value does
 * nothing. On a successful response with data, both callbacks store the user through
 * saveCustomerInfo and report to the LoginTimeOutListener.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.message.PushAgent;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpManager;

public class LoginHelper {

	/**
	 * Accepts only a non-null member with a nonzero customer id. It stores the session cookie and
	 * user, sets login type 1 and sub type 0, enables push, and saves the push registration id as
	 * device_token along with the Help flag.
	 */
	protected static void saveCustomerInfo(UserInfo member, String logintime, Context context, boolean isUnionLogin) {
		if (member != null && member.getCustomerId() != 0) {
			UserSession.setCookie(HttpManager.getSessionCookie());
			UserSession.setUser(member);
			UserSession.setLoginType(1);
			UserSession.setSubType(0);
			SharedPreferences loginPrefs = YongLeApplication.getInstance().loginPrefs;
			SharedPreferences.Editor loginPrefsEditor = loginPrefs.edit();
			// 友盟设置
			PushAgent mPushAgent = PushAgent.getInstance(context);
			mPushAgent.enable();
			String device_token = mPushAgent.getRegistrationId();
			loginPrefsEditor.putString("device_token", device_token);
			
			loginPrefsEditor.putBoolean("Help", true);
			loginPrefsEditor.commit();
		} else {
			ToastUtil.show("\u767b\u5f55\u5931\u8d25");
		}
	}

	private static int loginType;

	public static void login(final Context context, final LoginTimeOutListener loginTimeOutListener) {
		SharedPreferences loginPrefs = YongLeApplication.getInstance().loginPrefs;
		String user_name = loginPrefs.getString("user_name", "");
		String user_password = loginPrefs.getString("user_password", "");
		String device_token = loginPrefs.getString("device_token", "");
		loginType = loginPrefs.getInt("login_Type", 0);
		if (loginType < 0) {
			return;
		}
		if (loginType == 0) {// 账号登陆
			// Nothing is sent, and the listener is never called, when either stored credential is
			// empty. The same holds for an empty union id in the third-party branch.
			if (!user_name.equals("") && !user_password.equals("")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("username", user_name);
				params.addBodyParameter("password", user_password);
				params.addBodyParameter("deviceToken", device_token);
				HttpManager.post(ApiUrls.loginEncryptedPasswordUrl, params, new LoginCallback(context, loginTimeOutListener, loginPrefs, user_name));
			}
		} else if (loginType > 0) {// 第三方登陆
			String unionId = loginPrefs.getString("user_unionId", "");
			if (!unionId.equals("")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("unionId", unionId);
				params.addBodyParameter("type", "" + loginType);
				params.addBodyParameter("deviceToken", device_token);
				HttpManager.post(ApiUrls.autoThirdLoginUrl, params, new UnionLoginCallback(context, loginTimeOutListener));
			}
		}
	}

	public interface LoginTimeOutListener {
		public void loginTimeOut(int resultCode);
	}
}
