/*
 * Posted by LoadImageThread to the loader's handler to show the decoded bitmap; showBitmap does
 * nothing when that bitmap is null.
 */
package com.caltevex.ticketapp.util;

class UpdateImageRunnable implements Runnable {
	UpdateImageRunnable(LoadImageThread loader) {
		this.loader = loader;
	}

	final LoadImageThread loader;

	@Override
	public void run() {
		loader.owner.showBitmap(loader.imageView, loader.bitmap, loader.filePath);
	}
}
