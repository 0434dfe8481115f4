/*
 * Confirm button of the unbind dialog. It dismisses the dialog first, then starts the unbind
 * through the activity it reaches via the outer listener.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.CommonDialog;

class UnbindConfirmClickListener implements View.OnClickListener {

	final UnbindClickListener outer;
	final CommonDialog dialog;

	UnbindConfirmClickListener(UnbindClickListener outer, CommonDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		outer.activity.unbindCard();

	}
}
