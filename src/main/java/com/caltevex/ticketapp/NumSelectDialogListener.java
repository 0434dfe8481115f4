package com.caltevex.ticketapp;

class NumSelectDialogListener implements LoginChoiceDialog.onLoginChoiceListener {

	final ProductNumSelectActivity activity;

	NumSelectDialogListener(ProductNumSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoice(int choice) {
		// Only choice 0 reloads the data. Other choices do nothing.
		if (choice == 0) {
			activity.refreshData();
		}
	}
}
