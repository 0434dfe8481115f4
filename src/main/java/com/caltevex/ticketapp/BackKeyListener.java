/*
 * Returns true, consuming the event, only for Back key events whose repeat count is zero; every
 * other key passes on to the dialog.
 */
package com.caltevex.ticketapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
	final RegisterCallback owner;

	BackKeyListener(RegisterCallback owner)
	{
		this.owner = owner;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
	}
}
