/*
 * Keeps touches on the calendar: it asks the calendar view's parents not to intercept the gesture,
 * and returns true so the event is consumed.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

// 手势响应类
class CalendarTouchListener implements View.OnTouchListener {
    final CalendarActivity activity;

    CalendarTouchListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.calendarView.requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
