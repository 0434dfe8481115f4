/*
 * Consumes the first press of the back key on a dialog by returning true, so that press does not
 * dismiss it; repeated presses and other keys get default handling.
 */
package com.caltevex.ticketapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
			}
			
			final CreditActivity activity;
			
			DialogKeyListener(CreditActivity activity){
				this.activity = activity;
			}
		}
