/*
 * Cancel button of the coupon dialog. It cancels the dialog when one was supplied; the stored
 * fragment is not used by onClick.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class SelectCouponCancelListener implements OnClickListener {

	final SelectCouponFragment fragment;
	final AlertDialog dialog;

	SelectCouponCancelListener(final SelectCouponFragment fragment,
			AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
