/*
 * Click handler that cancels the given dialog for ModifyIdCardActivity without touching the
 * activity; a null dialog makes the click a no-op.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener3 implements View.OnClickListener
{
	final ModifyIdCardActivity activity;
	final AlertDialog dialog;

	DismissClickListener3(ModifyIdCardActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if(dialog != null)
		{
			dialog.cancel();
		}
	}
}
