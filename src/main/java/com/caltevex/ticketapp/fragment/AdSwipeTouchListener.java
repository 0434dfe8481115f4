/*
 * Turns touches on the ad image into the ad's exit. A touch down records the start point and
 * starts the slide-out at once. An upward drag of more than swipeThreshold pixels also starts it,
 * but only while MainActivity.adSwipeDismissed is false; this listener then sets the flag.
 */
package com.caltevex.ticketapp.fragment;

import android.view.MotionEvent;
import android.view.View;

class AdSwipeTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    /** 广告滑动起点X */
    private float startX;
    /** 广告滑动起点y */
    private float startY;
    /** 广告消除阈值 */
    private final int swipeThreshold;

    AdSwipeTouchListener(MainActivity activity) {
        this.activity = activity;
        startX = 0;
        startY = 0;
        swipeThreshold = 50;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean res = true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            startX = x;
            startY = y;
            activity.startAdAnimation();
            break;

        case MotionEvent.ACTION_MOVE:
            // A start coordinate of exactly 0 counts as no recorded touch down, and the move is
            // not consumed.
            if (startX == 0 || startY == 0) {
                res = false;
                break;
            }
            // Y grows downward, so startY minus y is positive when dragging up; e.g. start 400 and
            // now 340 gives 60, above 50, which triggers the dismissal.
            if (startY - y > swipeThreshold) {
                if (activity.adSwipeDismissed) {
                    res = false;
                } else {
                    activity.adSwipeDismissed = true;
                    activity.startAdAnimation();
                }
            }
            break;
        }
        
        return res;
    }

}
