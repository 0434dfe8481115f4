/*
 * Close-icon listener for CommonDialog; it dismisses the underlying Dialog through the
 * package-visible field.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class CommonDialogCloseListener implements View.OnClickListener {
	final CommonDialog dialog;
	
	CommonDialogCloseListener(CommonDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dialog.dismiss();
	}
}
