/*
 * On any touch of the map view, tells the image pager not to intercept touch events; returning
 * false leaves the event for the map itself.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {

    final VenueDetailActivity activity;

    MapTouchListener(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.imagePager.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
