/*
 * Cancels the dialog it was built with when its view is clicked; if that dialog is null, the click
 * does nothing.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	private final AccountMergeActivity activity;
	private final AlertDialog dialog;

	DialogCancelClickListener(AccountMergeActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
