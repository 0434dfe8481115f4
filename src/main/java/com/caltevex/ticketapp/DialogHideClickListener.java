/*
 * Click handler that dismisses its own dialog first and then asks the activity to bring the soft
 * keyboard back after a delay.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.CommonDialog;

class DialogHideClickListener implements View.OnClickListener {
	
	final SearchLikeActivity activity;
	final CommonDialog dialog;
	
	DialogHideClickListener(SearchLikeActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
        activity.showKeyboardDelayed();
	}
	
}
