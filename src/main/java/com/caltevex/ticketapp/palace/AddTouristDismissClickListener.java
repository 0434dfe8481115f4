/*
 * Click handler that closes the dialog passed in at construction through DialogUtils and changes
 * nothing else on the add-tourist screen.
 */
package com.caltevex.ticketapp.palace;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class AddTouristDismissClickListener implements View.OnClickListener {
	final Dialog dialog;
	final PalaceAddTouristInfoActivity activity;

	AddTouristDismissClickListener(PalaceAddTouristInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.dismissDialog(dialog);
	}
}
