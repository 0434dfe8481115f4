/*
 * Lets the film gallery keep its own touch handling, since onTouch always returns false. On
 * ACTION_UP it posts message 0 to the activity's handler with a 200 ms delay, and GalleryHandler
 * answers that by reading the gallery's selection.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
    final SelectFilmNumberActivity activity;

    GalleryTouchListener(SelectFilmNumberActivity selectfilmnumberactivity) {
        super();
        activity = selectfilmnumberactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // on finger up, refresh the selected film once the gallery has settled
        if(motionevent.getAction() != MotionEvent.ACTION_MOVE && motionevent.getAction() == MotionEvent.ACTION_UP)
            activity.handler.sendEmptyMessageDelayed(0, 200L);
        return false;
    }
}
