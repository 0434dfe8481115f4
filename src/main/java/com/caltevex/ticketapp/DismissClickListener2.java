/*
 * Click handler that cancels the cash-coupon dialog RegisterCallback builds; with a null dialog a
 * click does nothing.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{
	final RegisterCallback owner;
	final AlertDialog dialog;

	DismissClickListener2(RegisterCallback owner, AlertDialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View view)
	{
		if(dialog != null)
		{
			dialog.cancel();
		}
	}
}
