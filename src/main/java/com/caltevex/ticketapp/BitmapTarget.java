package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.g.a.c_2;
import com.bumptech.glide.g.b.g;

class BitmapTarget extends g<Bitmap>
{
    final HeavyRecommendActivity activity;

	BitmapTarget(HeavyRecommendActivity activity)
	{
		super();
        this.activity = activity;
	}

	@Override
	public void a(Bitmap bitmap, c_2<? super Bitmap> glideAnimation)
	{
		// A null bitmap keeps the earlier defaultBitmap, so sharing still has an image.
		if(bitmap != null)
		{
			activity.defaultBitmap = bitmap;
		}
	}
}
