package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class SelectAddressConfirmListener implements OnClickListener {
	final SelectAddressListActivity activity;
	final AlertDialog dialog;
	final int addressId;

	SelectAddressConfirmListener(final SelectAddressListActivity activity,
			AlertDialog dialog, int addressId) {
		this.activity = activity;
		this.dialog = dialog;
		this.addressId = addressId;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.cancel();
		}
		// Submits for the addressId captured when the dialog was built, after the dialog is
		// cancelled.
		activity.submitDelivery(activity.orderId, addressId, activity.deliveryType);
	}
}
