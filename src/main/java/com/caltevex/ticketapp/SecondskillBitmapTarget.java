package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import com.bumptech.glide.g.b.g;

class SecondskillBitmapTarget extends g<Bitmap> {
	
	final SecondskillActivity activity;
	
	SecondskillBitmapTarget(final SecondskillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(final Bitmap b, com.bumptech.glide.g.a.c_2<? super Bitmap> g) {
		// A null bitmap leaves any earlier shareImage in place.
		if (b != null) {
			activity.shareImage = b;
		}
	}
}
