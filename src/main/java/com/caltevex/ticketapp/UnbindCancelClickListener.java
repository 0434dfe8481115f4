/*
 * Cancel button of the unbind confirmation dialog built by UnbindClickListener; it only dismisses
 * the dialog and does not call unbindCard.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.CommonDialog;

class UnbindCancelClickListener implements View.OnClickListener {

	final UnbindClickListener outer;
	final CommonDialog dialog;

	UnbindCancelClickListener(UnbindClickListener outer, CommonDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}

}
