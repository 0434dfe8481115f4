/*
 * Click listener that cancels the given PhoneDialog; PhoneDialog attaches it to its close icon.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final PhoneDialog dialog;

	CloseClickListener(PhoneDialog phoneDialog)
	{
		this.dialog = phoneDialog;
	}

	public void onClick(View view)
	{
		this.dialog.cancel();
	}
}
