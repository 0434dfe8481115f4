/*
 * Glide target that stores a loaded bitmap in the activity's shareImage. A null bitmap leaves the
 * earlier value in place.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

class SecondskillBitmapTarget extends SimpleTarget<Bitmap> {
	
	final SecondskillActivity activity;
	
	SecondskillBitmapTarget(final SecondskillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResourceReady(final Bitmap b, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
		if (b != null) {
			activity.shareImage = b;
		}
	}
}
