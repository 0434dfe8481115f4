/*
 * Click handler that only dismisses the dialog passed to its constructor; unlike its sibling
 * listeners, it does not reopen the keyboard.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.CommonDialog;

class DialogDismissListener3 implements View.OnClickListener {
	
	final SearchLikeActivity activity;
	final CommonDialog dialog;
	
	DialogDismissListener3(SearchLikeActivity activity, CommonDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
    public void onClick(View v) {
		dialog.dismiss();
	}
	
}
