/*
 * Handles the delayed message that GalleryTouchListener posts, on the thread whose looper the
 * handler was built with. It copies the gallery's current position into selectedIndex, redraws the
 * gallery items, then shows that film's details and dates.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
    final SelectFilmNumberActivity activity;

    GalleryHandler(SelectFilmNumberActivity selectfilmnumberactivity) {
        super();
        activity = selectfilmnumberactivity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.selectedIndex = activity.filmGallery.getSelectedItemPosition();
        activity.galleryAdapter.notifyDataSetChanged();
        activity.showSelectedFilm();
    }
}
