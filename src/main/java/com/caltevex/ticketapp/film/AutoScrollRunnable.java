/*
 * Starts the banner auto-scroll by sending message 90002 to the fragment's autoSlideHandler, which
 * then keeps rescheduling itself.
 */
package com.caltevex.ticketapp.film;

class AutoScrollRunnable implements Runnable {
    final BDFragmentFilm fragment;

    AutoScrollRunnable(BDFragmentFilm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.autoSlideHandler.sendEmptyMessage(90002);
    }
}
