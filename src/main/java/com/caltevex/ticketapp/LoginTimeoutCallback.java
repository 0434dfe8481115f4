/*
 * Relays the outcome of a login started from the credit data callback to the credit activity's
 * dialog callback.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.LoginHelper.LoginTimeOutListener;

class LoginTimeoutCallback implements LoginTimeOutListener{

		@Override
		public void loginTimeOut(int reason) {
			// Reasons 0 and 1 are passed on unchanged as choices, and only when dialogCallback is
			// set; any other reason is ignored.
			switch (reason) {
			case 0:
				if (owner.activity.dialogCallback != null) {
					owner.activity.dialogCallback.onChoice(0);
				}
				break;
			case 1:
				if (owner.activity.dialogCallback != null) {
					owner.activity.dialogCallback.onChoice(1);
				}
				break;
			default:
					break;
			}
		}
		
		final CreditDataCallback owner;

		LoginTimeoutCallback(CreditDataCallback owner){
			this.owner = owner;
		}
	}
