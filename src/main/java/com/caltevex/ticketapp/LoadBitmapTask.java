/*
 * Background step of the picture-share flow. It loads the bitmap from imagePath, waits 50 ms, then
 * posts ShowShareDialogTask to clearButton's queue so the dialogs are built on the UI thread with
 * that bitmap.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.caltevex.ticketapp.model.HomeActivityConfig;
import com.caltevex.ticketapp.util.BitmapUtil2;

class LoadBitmapTask implements Runnable {
	
	final SearchLikeActivity activity;
	final String imagePath;
	final HomeActivityConfig shareModel;
	
	LoadBitmapTask(SearchLikeActivity activity, String imagePath,
			HomeActivityConfig shareModel) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.shareModel = shareModel;
	}
	
	@Override
	public void run() {
		Bitmap bitmap = BitmapUtil2.getBitmap(imagePath);
		try {
			Thread.sleep(50);
			activity.clearButton.postDelayed(new ShowShareDialogTask(this, bitmap), 0);
		} catch (InterruptedException e) {
			// If the sleep is interrupted, the dialog task is never posted and the share dialog
			// does not appear.
			e.printStackTrace();
		}
	}
	
}
