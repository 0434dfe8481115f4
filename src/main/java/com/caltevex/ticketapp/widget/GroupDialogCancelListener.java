/*
 * Cancel-icon listener for GroupDialog. It calls cancel(), which, unlike dismiss(), also notifies
 * any cancel listener before closing.
 */
package com.caltevex.ticketapp.widget;

import android.view.View;

class GroupDialogCancelListener implements View.OnClickListener {
	final GroupDialog dialog;
	
	GroupDialogCancelListener(GroupDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}
