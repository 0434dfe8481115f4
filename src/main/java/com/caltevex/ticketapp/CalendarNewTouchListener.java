/*
 * Forwards every touch on the view to the activity's gesture detector. The detector's return value
 * decides whether the touch counts as consumed.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

// 手势响应类
class CalendarNewTouchListener implements View.OnTouchListener {
    final CalendarNewActivity activity;

    CalendarNewTouchListener(CalendarNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.gestureDetector.onTouchEvent(motionEvent);
    }
}
