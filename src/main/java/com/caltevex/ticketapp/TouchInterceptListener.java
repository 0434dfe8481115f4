package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that asks the city scroll view's parent not to intercept the touch, so the
 * gesture stays with the city strip.
 */
class TouchInterceptListener implements View.OnTouchListener {
    final ProductActivity activity;

    TouchInterceptListener(ProductActivity host) {
        activity = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.cityScrollView.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so normal touch handling goes on.
        return false;
    }
}
