/*
 * Click handler that closes the dialog passed in at construction through DialogUtils and leaves
 * the tourist edit screen unchanged.
 */
package com.caltevex.ticketapp.palace;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class DialogDismissClickListener implements View.OnClickListener {
	final Dialog dialog;
	final PalaceTouristEditInfoActivity activity;

	DialogDismissClickListener(PalaceTouristEditInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.dismissDialog(dialog);
	}
}
