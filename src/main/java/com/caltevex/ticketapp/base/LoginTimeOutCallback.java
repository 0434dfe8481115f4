/*
 * Adapts LoginHelper's timeout callback to a BaseActivity. Codes 0 and 1 go to the activity's
 * loginTimeOutListener when one is set, and any other code is ignored.
 */
package com.caltevex.ticketapp.base;

import com.caltevex.ticketapp.util.LoginHelper;

class LoginTimeOutCallback implements LoginHelper.LoginTimeOutListener {
  final BaseActivity activity;

  LoginTimeOutCallback(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void loginTimeOut(int errorCode) {
    switch (errorCode) {
      case 0:
        if (activity.loginTimeOutListener != null) {
          activity.loginTimeOutListener.onLoginTimeOut(0);
        }
        break;
      case 1:
        if (activity.loginTimeOutListener != null) {
          activity.loginTimeOutListener.onLoginTimeOut(1);
        }
        break;
    }
  }

}
