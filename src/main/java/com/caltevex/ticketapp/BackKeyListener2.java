/*
 * Key listener for the cash-coupon dialog that consumes the Back key.
 */
package com.caltevex.ticketapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
	
	final CashCouponCallback owner;

	BackKeyListener2(CashCouponCallback owner) {

		this.owner = owner;

	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		// Only the first Back press, with repeat count 0, returns true and is swallowed. Other
		// keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			return true;
		}
		return false;

	}

}
