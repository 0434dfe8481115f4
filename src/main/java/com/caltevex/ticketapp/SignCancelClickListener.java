/*
 * Dialog button handler on the not-signed screen: it submits the verify code, cancels dialogTimer
 * when one exists, and then dismisses the dialog it was built with.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import com.caltevex.ticketapp.widget.DialogUtils;

class SignCancelClickListener implements View.OnClickListener {

	final PuFaNotSignedActivity activity;
	final AlertDialog dialog;

	SignCancelClickListener(PuFaNotSignedActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.submitVerifyCode();
		// The null check covers the case where no dialogTimer was ever created.
		if (activity.dialogTimer != null) {
			activity.dialogTimer.cancel();
		}
		DialogUtils.dismissDialog(dialog);
	}

}
