/*
 * Click handler that dismisses the activity's message dialog and then asks for the keyboard to be
 * shown after a delay.
 */
package com.caltevex.ticketapp;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

	final SearchLikeActivity activity;
	
	RetryClickListener2(SearchLikeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.messageDialog.dismiss();
        activity.showKeyboardDelayed();
	}
	
}
