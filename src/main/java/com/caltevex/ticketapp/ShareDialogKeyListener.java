/*
 * Handles the back key on the share options dialog. It dismisses both dialogs and returns true so
 * the key is consumed; other keys return false.
 */
package com.caltevex.ticketapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ShareDialogKeyListener implements DialogInterface.OnKeyListener {
	
	final ShowShareOptionsTask task;

	ShareDialogKeyListener(ShowShareOptionsTask task) {
		this.task = task;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			task.task.task.activity.eggsDialog.dismiss();
			task.task.task.activity.shareOptionsDialog.dismiss();
			return true;
		}
		return false;
	}

}
