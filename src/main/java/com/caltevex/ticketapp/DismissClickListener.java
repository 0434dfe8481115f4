/*
 * Photo popup button for WritteInformationActivity that only dismisses the popup; the activity
 * reference is stored but not used here.
 */
package com.caltevex.ticketapp;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final WritteInformationActivity.PhotoPopupWindow dialog;
	final WritteInformationActivity activity;

	DismissClickListener(WritteInformationActivity.PhotoPopupWindow dialog,
			WritteInformationActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
