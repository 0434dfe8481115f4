/*
 * Receives the poster bitmap loaded by Glide and sets that same bitmap on both the expanded image
 * and the poster image of BDFilmDetailsActivity, so the two views match.
 */
package com.caltevex.ticketapp.film;

import android.graphics.Bitmap;

class PosterBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final BDFilmDetailsActivity activity;

    PosterBitmapTarget(BDFilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        activity.expandedImage.setImageBitmap(resource);
        activity.posterImage.setImageBitmap(resource);
    }
}
