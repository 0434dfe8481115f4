/*
 * Reacts to the image loader finishing by putting the loaded bitmap into the background image and
 * then registering a pre-draw listener, so later work runs once the view is about to draw with the
 * new bitmap. Start, failure and cancel are ignored, which leaves the background as it was.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FilmImageLoadListener implements ImageLoadingListener {
    final FilmDetailsActivity activity;

    FilmImageLoadListener(FilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {}

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {}

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        activity.backgroundImage.setImageBitmap(loadedImage);

        activity.registerPreDrawListener();
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {}
}
