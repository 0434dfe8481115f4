/*
 * Timer task that asks the input method manager to show the soft keyboard for LoginActivity's
 * validateEdit.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask
{
	final LoginActivity activity;

	ShowKeyboardTask(LoginActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * When scheduled on a Timer, this runs on the Timer's own thread, not the UI thread.
	 */
	public void run()
	{
		InputMethodManager inputManager = (InputMethodManager)activity.validateEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.validateEdit, 0);
	}
}
