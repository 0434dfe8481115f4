/*
 * Confirm handler for a LoginActivity dialog: cancels the dialog, then finishes the activity.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class LoginDialogConfirmListener implements View.OnClickListener
{
	final LoginActivity activity;
	final AlertDialog dialog;

	LoginDialogConfirmListener(LoginActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View v)
	{
		// With a null dialog neither step runs, so the activity stays open.
		if(dialog != null)
		{
			dialog.cancel();
			activity.finish();
		}
	}
}
