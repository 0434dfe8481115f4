/*
 * Cancel-icon listener for SeatSelectDialog; it cancels the dialog and stops the countdown ticker.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class SeatDialogCancelListener implements View.OnClickListener {
	final SeatSelectDialog dialog;
	
	SeatDialogCancelListener(SeatSelectDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		// Clearing tickThread fails the ticker's identity check, which ends its loop.
		if (dialog.tickThread != null) {
			dialog.tickThread = null; //停止进程
		}
	}
}
