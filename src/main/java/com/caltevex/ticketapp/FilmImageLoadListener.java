package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.View;

import com.g.a.b.a.a_2;
import com.g.a.b.a.c_2;

class FilmImageLoadListener implements c_2 {
    final FilmDetailsActivity activity;

    FilmImageLoadListener(FilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String uri, View view) {}

    @Override
    public void a(String uri, View view, a_2 failReason) {}

    /**
     * The bitmap is set before the pre-draw listener is registered, so the blur captured on the
     * next draw uses this image.
     */
    @Override
    public void a(String uri, View view, Bitmap loadedImage) {
        activity.backgroundImage.setImageBitmap(loadedImage);

        activity.registerPreDrawListener();
    }

    @Override
    public void b(String uri, View view) {}
}
