/*
 * After a login timeout with what 0, reloads the session data and then the version info on
 * PalaceSessionActivity. Any other value is ignored.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;

class SessionDialogListener implements BaseActivity.OnLoginTimeOutListener {
	final PalaceSessionActivity activity;

	SessionDialogListener(PalaceSessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginTimeOut(int what) {
		if (what == 0) {
            activity.loadSessionData();
            activity.loadVersionInfo();
		}
	}
}
