/*
 * Closes both share dialogs and shares the icon through ShareHelper.shareToWeChat with a last
 * argument of 1. If the icon is not ready, it retries once after 300 ms.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.caltevex.ticketapp.util.ShareHelper;

class WechatShareClickListener implements View.OnClickListener {
	
	final ShowShareOptionsTask task;
	
	WechatShareClickListener(ShowShareOptionsTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.task.task.activity.eggsDialog.dismiss();
		task.task.task.activity.shareOptionsDialog.dismiss();
		Bitmap bitmap = task.task.task.activity.icon;
		if (bitmap != null) {
			ShareHelper.shareToWeChat(task.task.task.activity,
					bitmap,
					6, 
					1
			);
		}else {
			task.task.task.activity.tabGroup.postDelayed(new WechatShareDelayTask(this), 300);
		}
	}
	
}
