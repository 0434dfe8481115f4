/*
 * Click listener that cancels the given PhoneDialog; PhoneDialog attaches it to its cancel button.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PhoneDialog dialog;

	CancelClickListener(PhoneDialog phoneDialog) {
		this.dialog = phoneDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
