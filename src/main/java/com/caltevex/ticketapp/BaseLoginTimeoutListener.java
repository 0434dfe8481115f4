/*
 * Passes LoginHelper's timeout callback on to BaseActivity.choiceListener. Actions 0 and 1 are
 * forwarded unchanged when a listener is set; any other action, or a null listener, is ignored.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.LoginHelper;

class BaseLoginTimeoutListener implements LoginHelper.LoginTimeOutListener {

	final BaseActivity activity;

	BaseLoginTimeoutListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loginTimeOut(int action) {
		switch (action) {
		case 0:
			if (activity.choiceListener != null)
				activity.choiceListener.onChoice(0);
			break;
		case 1:
			if (activity.choiceListener != null)
				activity.choiceListener.onChoice(1);
			break;
		}
	}

}
