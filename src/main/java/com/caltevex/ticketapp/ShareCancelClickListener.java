/*
 * Click handler that closes the activity's message dialog and requests the soft keyboard again
 * after a delay.
 */
package com.caltevex.ticketapp;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {

	final SearchLikeActivity activity;

	ShareCancelClickListener(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
        activity.showKeyboardDelayed();
	}

}
