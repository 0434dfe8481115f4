/*
 * Forwards login-timeout notifications from LoginHelper to the listener held by FragmentLoginBase,
 * passing the type through unchanged.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.LoginHelper;

class LoginTimeoutListener implements LoginHelper.LoginTimeOutListener {
        final FragmentLoginBase fragment;

        LoginTimeoutListener(FragmentLoginBase loginBase) {
            this.fragment =  loginBase;
        }

        @Override
        public void loginTimeOut(int type) {
            // Only types 0 and 1 are forwarded; any other value, or a null fragment listener, is
            // dropped without notice.
            switch (type) {
                case 0:
                    if (fragment.loginTimeOutListener != null) {
                        fragment.loginTimeOutListener.onLoginTimeOut(0);
                    }
                    break;
                case 1:
                    if (fragment.loginTimeOutListener != null) {
                        fragment.loginTimeOutListener.onLoginTimeOut(1);
                    }
                    break;
                default:
                    break;
            }
        }
    }
