/*
 * Choice to use no coupon. It cancels the dialog, resets the static mPosition to -1, returns
 * RESULT_OK with price 0, an empty coupon number and name, and mPosition -1, then finishes the
 * activity.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SelectCouponNoUseListener implements OnClickListener {

	final SelectCouponFragment fragment;
	final AlertDialog dialog;

	SelectCouponNoUseListener(final SelectCouponFragment fragment,
			AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.cancel();
		}
		// This reset clears any earlier row selection for the next visit, as the static field
		// outlives this screen.
		SelectCouponFragment.mPosition = -1;
		Intent intent = new Intent();
		intent.putExtra("price", 0);
		intent.putExtra("cashcouponno", "");
		intent.putExtra("cashcouponName", "");
		intent.putExtra("mPosition", SelectCouponFragment.mPosition);
		fragment.getActivity().setResult(Activity.RESULT_OK, intent);
		fragment.getActivity().finish();
	}
}
