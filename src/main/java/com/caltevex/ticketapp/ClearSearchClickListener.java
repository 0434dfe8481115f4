/*
 * Click handler that closes the activity's message dialog and then asks the activity to bring the
 * soft keyboard back after a delay.
 */
package com.caltevex.ticketapp;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

	final SearchLikeActivity activity;

	ClearSearchClickListener(SearchLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
		activity.showKeyboardDelayed();
	}

}
