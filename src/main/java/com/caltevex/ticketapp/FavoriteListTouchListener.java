/*
 * On any touch, stops the parent of the in-progress list from intercepting the gesture; returning
 * false lets the event carry on to the list.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

class FavoriteListTouchListener implements View.OnTouchListener {
    final FavoriteListActivity activity;

    FavoriteListTouchListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.nowListView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
