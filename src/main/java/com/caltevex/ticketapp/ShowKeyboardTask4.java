/*
 * TimerTask that gets the input method service from searchEdit's context and asks it to show the
 * soft keyboard for searchEdit with no flags.
 */
package com.caltevex.ticketapp;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask4 extends TimerTask {

	final SearchLikeActivity activity;
	
	ShowKeyboardTask4(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.searchEdit.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.searchEdit, 0);
	}

}
