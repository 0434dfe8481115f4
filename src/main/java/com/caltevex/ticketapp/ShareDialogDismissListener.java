package com.caltevex.ticketapp;

import android.content.DialogInterface;

/**
 * Dismissing shareOptionsDialog also dismisses eggsDialog, so neither stays on screen alone.
 */
class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
	
	final ShowShareDialogTask task;
	
	ShareDialogDismissListener(ShowShareDialogTask task) {
		this.task = task;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		task.task.activity.eggsDialog.dismiss();
	}
	
}
