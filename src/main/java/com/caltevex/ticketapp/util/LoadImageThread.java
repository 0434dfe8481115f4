/*
 * Background worker started by ImageLoader.loadImage. It decodes the image, caches any bitmap it
 * gets under the same key loadImage looks up, and always posts an UpdateImageRunnable to the
 * loader's handler, even when decoding failed.
 */
package com.caltevex.ticketapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class LoadImageThread extends Thread {
	LoadImageThread(ImageLoader owner, String filePath, String originalPath, String url, boolean thumbnail,
			ImageView imageView) {
		this.owner = owner;
		this.filePath = filePath;
		this.originalPath = originalPath;
		this.url = url;
		this.thumbnail = thumbnail;
		this.imageView = imageView;
	}

	final ImageLoader owner;
	final String filePath;
	final String originalPath;
	final String url;
	final boolean thumbnail;
	final ImageView imageView;
	Bitmap bitmap;

	@Override
	public void run() {
		try {
			// When the chosen path is originalPath, it is decoded at full size first. If that
			// gives null, or the path was the url, the url is decoded with sampling instead.
			if (filePath != null && filePath.equals(originalPath)) {
				bitmap = BitmapFactory.decodeFile(filePath);
			}
			if (bitmap == null) {
				bitmap = owner.decodeSampledBitmap(url, thumbnail);
			}
		} catch (Exception e) {
			Log.w("LoadImageThread", "Failed to load image", e);
		}
		if (bitmap != null) {
			owner.cacheBitmap(thumbnail ? filePath + "256256" : filePath, bitmap);
		}
		owner.handler.post(new UpdateImageRunnable(this));
	}
}
