/*
 * Click listener that dismisses the given AlertDialog; DialogUtils uses it as the default action
 * of ok buttons.
 */
package com.caltevex.ticketapp.widget;

import android.app.AlertDialog;
import android.view.View;

final class OkDismissListener implements View.OnClickListener {
	final AlertDialog dialog;
	
	OkDismissListener(AlertDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
