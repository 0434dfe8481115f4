/*
 * A Runnable whose only job is to invalidate its RippleView, which requests a redraw.
 */
package com.caltevex.ticketapp.widget;

class InvalidateRunnable implements Runnable {
    final RippleView view;

    InvalidateRunnable(RippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
