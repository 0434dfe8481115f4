package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that asks ProductActivityFormer's city scroll view parent not to intercept the
 * touch, so the gesture stays with the strip.
 */
class TouchInterceptListener2 implements View.OnTouchListener {
    final ProductActivityFormer former;

    TouchInterceptListener2(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        former.citysScrollView.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false leaves the event unconsumed, so normal touch handling goes on.
        return false;
    }
}
