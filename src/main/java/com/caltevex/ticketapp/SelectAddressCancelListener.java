/*
 * Cancel button of an address dialog. It cancels the dialog when one was supplied; the stored
 * activity is not used by onClick.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class SelectAddressCancelListener implements OnClickListener {

	final SelectAddressListActivity activity;
	final AlertDialog dialog;

	SelectAddressCancelListener(final SelectAddressListActivity activity,
			AlertDialog dialog) {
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
