/*
 * Confirm handler that starts the deletion through ModifyIdCardActivity.deleteContact and then
 * cancels the dialog.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class ModifyIdCardConfirmListener implements View.OnClickListener
{
	final ModifyIdCardActivity activity;
	final AlertDialog dialog;

	ModifyIdCardConfirmListener(ModifyIdCardActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// deleteContact runs even when the dialog is null.
		activity.deleteContact();
		if(dialog != null)
		{
			dialog.cancel();
		}
	}
}
