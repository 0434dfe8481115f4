/*
 * Handles the answer from the login-choice dialog on the count selection screen: choice 0 reloads
 * the screen's data, and any other choice does nothing.
 */
package com.caltevex.ticketapp;

class NumSelectDialogListener implements BaseActivity.OnLoginChoiceListener {

	final ProductNumSelectActivity activity;

	NumSelectDialogListener(ProductNumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoice(int choice) {
		if (choice == 0) {
			activity.refreshData();
		}
	}
}
