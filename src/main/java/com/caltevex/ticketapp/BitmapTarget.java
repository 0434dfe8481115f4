/*
 * Glide target that stores a loaded bitmap in HeavyRecommendActivity.defaultBitmap, which
 * ShareClickListener later hands to the share dialog.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BitmapTarget extends SimpleTarget<Bitmap>
{
    final HeavyRecommendActivity activity;

	BitmapTarget(HeavyRecommendActivity activity)
	{
		super();
        this.activity = activity;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation)
	{
		// A null bitmap leaves the earlier defaultBitmap in place.
		if(bitmap != null)
		{
			activity.defaultBitmap = bitmap;
		}
	}
}
