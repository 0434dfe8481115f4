/*
 * Photo popup button that calls openCamera on WritteInformationActivity and then dismisses the
 * popup, so the camera starts before the popup closes.
 */
package com.caltevex.ticketapp;

import android.view.View;

class WriteInfoConfirmClickListener implements View.OnClickListener {

	final WritteInformationActivity.PhotoPopupWindow dialog;
	final WritteInformationActivity activity;

	WriteInfoConfirmClickListener(WritteInformationActivity.PhotoPopupWindow dialog,
			WritteInformationActivity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCamera();
		dialog.dismiss();
	}

}
