/*
 * Closes its alert dialog, then shows the session screen's empty view with its text cleared, so
 * the screen is left in its empty state.
 */
package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

class SessionDialogDismissListener implements View.OnClickListener {
	final PalaceSessionActivity activity;
	final AlertDialog dialog;

	SessionDialogDismissListener(PalaceSessionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
        activity.emptyView.setText("");
        activity.emptyView.setVisibility(View.VISIBLE);
	}
}
