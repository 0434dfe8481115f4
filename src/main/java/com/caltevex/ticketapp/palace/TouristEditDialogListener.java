/*
 * After a login timeout with what 0, repeats the server verification on
 * PalaceTouristEditInfoActivity. Any other value does nothing.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;

class TouristEditDialogListener implements BaseActivity.OnLoginTimeOutListener {
	final PalaceTouristEditInfoActivity activity;

	TouristEditDialogListener(PalaceTouristEditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginTimeOut(int what) {
		if (what == 0) {
            activity.verifyOnServer();
		}
	}
}
