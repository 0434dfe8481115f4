/*
 * When the share bitmap is ready, it stores it as the activity's icon. If the originally loaded
 * bitmap is tall, it stores a scaled copy instead.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.caltevex.ticketapp.widget.PicShareDialog;

class ShareBitmapCallback implements PicShareDialog.OnBitmapReadyListener {

	final ShowShareOptionsTask task;

	ShareBitmapCallback(ShowShareOptionsTask task) {
		this.task = task;
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		int w = task.task.bitmap.getWidth();
		int h = task.task.bitmap.getHeight();
		// The ratio comes from the first-loaded bitmap, not the one passed in; for example, 1000
		// by 1600 gives 1.6, which takes the scaled branch.
		float p = h / (float) w;
		// tall source images are scaled down before sharing
		if (p > 1.5) {
			task.task.task.activity.icon = task.task.task.activity.eggsDialog.decodeScaled(bitmap);
		}else {
			task.task.task.activity.icon = bitmap;
		}
	}

}
