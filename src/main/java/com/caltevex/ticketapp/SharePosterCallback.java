/*
 * Receives the bitmap from the save-poster load started by SharePosterClickListener; the bitmap is
 * not stored on the activity.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.caltevex.ticketapp.widget.PicShareDialog;

class SharePosterCallback implements PicShareDialog.OnBitmapReadyListener {
	
	final SharePosterClickListener listener;
	
	SharePosterCallback(SharePosterClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onBitmapReady(Bitmap bitmap) {
	}
	
}
