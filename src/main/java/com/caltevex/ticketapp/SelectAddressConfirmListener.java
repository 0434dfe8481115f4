package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class SelectAddressConfirmListener implements OnClickListener {
	final SelectAddressListActivity activity;
	final AlertDialog dialog;
	final int position;

	SelectAddressConfirmListener(final SelectAddressListActivity activity,
			AlertDialog dialog, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.cancel();
		}
		// Submits for the position captured when the dialog was built, after the dialog is
		// cancelled.
		activity.submitDelivery(activity.orderId, position, activity.deliveryType);
	}
}
