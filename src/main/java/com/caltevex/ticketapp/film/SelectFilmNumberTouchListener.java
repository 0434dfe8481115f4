/*
 * On each finger lift, schedules an empty message (what 0) on the activity's handler 200 ms later;
 * moves and other actions send nothing.
 */
package com.caltevex.ticketapp.film;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动画廊事件
 */
class SelectFilmNumberTouchListener implements View.OnTouchListener {

    final BDSelectFilmNumberActivity activity;

    SelectFilmNumberTouchListener(BDSelectFilmNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 发送空消息
            activity.handler.sendEmptyMessageDelayed(0, 200);
        }
        // Returning false leaves the event to the touched view itself.
        return false;
    }
}
