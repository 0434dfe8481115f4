/*
 * Dialog button handler on the not-signed screen that opens the order list, dismisses the dialog
 * and finishes this activity. Starting the new activity first and finishing last leaves
 * OrderListActivity in place of this screen.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import com.caltevex.ticketapp.widget.DialogUtils;

class SignOrderClickListener implements View.OnClickListener {

	final PuFaNotSignedActivity activity;
	final AlertDialog dialog;

	SignOrderClickListener(PuFaNotSignedActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OrderListActivity.class);
		activity.startActivity(intent);
		DialogUtils.dismissDialog(dialog);
		activity.finish();
	}

}
