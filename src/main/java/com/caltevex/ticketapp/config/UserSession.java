/*
 * Holds process-wide login state in static fields: the user, the session cookie, the login type
 * and the subtype. clearSession drops the user and cookie and blanks the stored cookie in the
 * app's login preferences, but leaves loginType and subType unchanged.
 */
package com.caltevex.ticketapp.config;

import android.content.SharedPreferences;

import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.model.UserInfo;

public class UserSession {

  private static UserInfo user;

  private static String   cookie;
  private static int      loginType;
  private static int      subType;

  public static String getCookie() {
    return cookie;
  }

  public static void setCookie(String cookie) {
    UserSession.cookie = cookie;
  }

  public static void clearSession() {
    user = null;
    cookie = null;
    SharedPreferences.Editor editor = YongLeApplication.getInstance().loginPrefs.edit();
    editor.putString("cookie_value", "");
    editor.commit();
  }

  public static int getLoginType() {
    return loginType;
  }

  public static void setLoginType(int loginType) {
    UserSession.loginType = loginType;
  }

  public static int getSubType() {
    return subType;
  }

  public static void setSubType(int subType) {
    UserSession.subType = subType;
  }

  /**
   * True for login type 1, or for type 2 with subtype 1; for example, type 2 with subtype 0 gives
   * false.
   */
  public static boolean isVerified() {
    return getLoginType() == 1
           || (getLoginType() == 2
               && getSubType() == 1);
  }

  public static UserInfo getUser() {
    return user;
  }

  public static void setUser(UserInfo user) {
    UserSession.user = user;
  }
}
