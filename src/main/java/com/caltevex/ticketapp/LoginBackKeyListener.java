/*
 * Dialog key listener for LoginActivity that consumes Back key events with repeat count zero by
 * returning true; all other keys pass through.
 */
package com.caltevex.ticketapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoginBackKeyListener implements DialogInterface.OnKeyListener
{
	final LoginActivity activity;

	LoginBackKeyListener(LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
}
