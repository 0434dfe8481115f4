/*
 * On any touch, asks the parent of the missed-favorites list not to intercept the gesture;
 * returning false leaves the event to normal handling.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

class FavoriteGridTouchListener implements View.OnTouchListener {
    final FavoriteListActivity activity;

    FavoriteGridTouchListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.missListView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
