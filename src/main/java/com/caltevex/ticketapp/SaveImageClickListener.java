/*
 * Closes both share dialogs and hands the icon and the config keyword to a new ShareHelper, then
 * calls shareToWeibo. If the icon is null, it retries once after 300 ms.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.caltevex.ticketapp.util.ShareHelper;

class SaveImageClickListener implements View.OnClickListener {
	
	final ShowShareOptionsTask task;
	
	SaveImageClickListener(ShowShareOptionsTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.task.task.activity.eggsDialog.dismiss();
		task.task.task.activity.shareOptionsDialog.dismiss();
		Bitmap bitmap = task.task.task.activity.icon;
		if (bitmap != null) {
			new ShareHelper(task.task.task.activity, null, task.task.task.shareModel.getKeyword(), bitmap, null, 5, false);
			// shareToWeibo is static and is called after the constructor, so it relies on the
			// state the constructor just set up.
			ShareHelper.shareToWeibo();
		}else {
			task.task.task.activity.tabGroup.postDelayed(new SaveImageDelayTask(this), 300);
		}
	}
	
}
