/*
 * Builds the picture-share dialogs on the UI thread from the loaded bitmap and wires the save
 * action. Dismissing the options dialog also closes the picture dialog. The remaining options are
 * wired 100 ms later by ShowShareOptionsTask.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.caltevex.ticketapp.widget.PicShareDialog;

class ShowShareDialogTask implements Runnable {

	final LoadBitmapTask task;
	final Bitmap bitmap;

	ShowShareDialogTask(LoadBitmapTask task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// A new PicShareDialog replaces eggsDialog, so the later tasks in the chain reach this
		// instance through the activity.
		task.activity.eggsDialog = new PicShareDialog(task.activity, bitmap);
		task.activity.shareOptionsDialog.setPicture(bitmap, task.activity);
		task.activity.eggsDialog.showLoadedImage(task.imagePath, task.activity, new ShareDialogCallback(this));
		task.activity.shareOptionsDialog.setSaveClickListener(task.imagePath, task.activity, new SharePosterClickListener(this));
		task.activity.shareOptionsDialog.setOnDismissListener(new ShareDialogDismissListener(this));
		task.activity.clearButton.postDelayed(new ShowShareOptionsTask(this), 100);
	}

}
