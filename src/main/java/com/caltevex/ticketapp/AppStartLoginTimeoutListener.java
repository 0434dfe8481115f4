/*
 * Login-timeout listener for AppStartActivity. Its switch has only a default branch, so every
 * action value returns without doing anything.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.LoginHelper;

class AppStartLoginTimeoutListener implements LoginHelper.LoginTimeOutListener {

	final AppStartActivity activity;

	AppStartLoginTimeoutListener(AppStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loginTimeOut(int action) {
		switch (action) {
		default:
			return;
		}
	}

}
