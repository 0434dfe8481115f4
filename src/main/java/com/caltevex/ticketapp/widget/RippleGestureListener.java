/*
 * Gesture callbacks for RippleView. Taps are consumed with no action, while a long press starts
 * the ripple from the press event and then notifies the view's item click with true.
 */
package com.caltevex.ticketapp.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView view;

    RippleGestureListener(RippleView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        view.startRipple(e);
        view.notifyItemClick(true);
    }
}
