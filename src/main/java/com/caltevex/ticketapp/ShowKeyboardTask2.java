/*
 * Timer task that requests the soft keyboard for LoginActivity's validateEdit through the input
 * method manager.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask2 extends TimerTask
{
	final LoginActivity activity;

	ShowKeyboardTask2(LoginActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * When scheduled on a Timer, this runs on the Timer's background thread.
	 */
	public void run()
	{
		InputMethodManager inputManager = (InputMethodManager)activity.validateEdit.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.validateEdit, 0);
	}
}
