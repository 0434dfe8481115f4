/*
 * Loads the shared image into the picture dialog again, passing 2 as the last argument and a
 * SharePosterCallback bound to this listener.
 */
package com.caltevex.ticketapp;

import android.view.View;

class SharePosterClickListener implements View.OnClickListener {
	
	final ShowShareDialogTask task;
	
	SharePosterClickListener(ShowShareDialogTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.task.activity.eggsDialog.loadImage(task.task.imagePath, task.task.activity, new SharePosterCallback(this), 2);
	}
	
}
