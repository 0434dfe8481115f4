/*
 * Second stage of the share flow. It starts the bitmap load that sets the activity icon and
 * attaches the Weibo, WeChat and Moments click handlers. It also installs the back-key handler and
 * hides the loading layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

class ShowShareOptionsTask implements Runnable {
	
	final ShowShareDialogTask task;
	
	ShowShareOptionsTask(ShowShareDialogTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		// The icon is filled in by ShareBitmapCallback when the load finishes, so a share tapped
		// before then takes the 300 ms retry path.
		task.task.activity.eggsDialog.loadImage(task.task.imagePath, task.task.activity, new ShareBitmapCallback(this), 1);
		task.task.activity.shareOptionsDialog.setWeiboClickListener(new SaveImageClickListener(this));
		task.task.activity.shareOptionsDialog.setWeichatClickListener(new WechatShareClickListener(this));
		task.task.activity.shareOptionsDialog.setPyqClickListener(new MomentsShareClickListener(this));
		task.task.activity.shareOptionsDialog.getDialog().setOnKeyListener(new ShareDialogKeyListener(this));
		task.task.activity.loadingLayout.setVisibility(View.GONE);
	}
	
}
