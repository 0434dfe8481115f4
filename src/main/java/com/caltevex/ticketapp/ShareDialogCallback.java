/*
 * When the picture dialog reports its image loaded, it shows the picture dialog first and then the
 * share options dialog.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PicShareDialog;

class ShareDialogCallback implements PicShareDialog.OnLoadedListener {
	
	final ShowShareDialogTask task;
	
	ShareDialogCallback(ShowShareDialogTask task) {
		this.task = task;
	}
	
	@Override
	public void onLoaded() {
		task.task.activity.eggsDialog.show();
		task.task.activity.shareOptionsDialog.show();
	}
	
}
