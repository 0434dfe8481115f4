/*
 * OK-button handler for the cash-coupon dialog. It cancels the dialog, which also runs any cancel
 * listener before dismissing.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
	
	final CashCouponCallback owner;
	final AlertDialog dialog;
	
	DialogDismissListener2(
			CashCouponCallback owner, AlertDialog dialog) {

		this.owner = owner;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {

		if (dialog != null) {
			dialog.cancel();
		}

	}

}
