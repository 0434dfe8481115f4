/*
 * Runs before the background image's next draw. It unregisters itself first so it fires only once,
 * then builds the drawing cache and passes that bitmap with the background text view to
 * captureBlurredView. Returning true lets the draw go ahead.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

class FilmPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FilmDetailsActivity activity;

    FilmPreDrawListener(FilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.backgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);

        activity.backgroundImage.buildDrawingCache();

        Bitmap bmp = activity.backgroundImage.getDrawingCache();
        activity.captureBlurredView(bmp, activity.backgroundText);

        return true;
    }
}
