package com.caltevex.ticketapp.film;

import android.graphics.Bitmap;

class PosterBitmapTarget extends com.bumptech.glide.g.b.g<Bitmap> {

    final BDFilmDetailsActivity activity;

    PosterBitmapTarget(BDFilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.g.a.c_2 glideAnimation) {
        // The same loaded bitmap fills both the expanded image and the poster thumbnail.
        activity.expandedImage.setImageBitmap(resource);
        activity.posterImage.setImageBitmap(resource);
    }
}
