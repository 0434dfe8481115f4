/*
 * Focus listener for IdCardActivity; onFocusChange has an empty body, so focus changes trigger
 * nothing here.
 */
package com.caltevex.ticketapp;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener
{
	final IdCardActivity activity;

	FocusChangeListener(IdCardActivity activity)
	{
		this.activity = activity;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
	}
}
