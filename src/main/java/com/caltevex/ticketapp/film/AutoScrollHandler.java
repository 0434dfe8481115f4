/*
 * Drives the banner carousel. Each message with code 90002 moves the fragment's pager to the
 * current slideIndex, increments slideIndex, and queues the same message again after 2000 ms
 * through the fragment's autoSlideHandler. This keeps the loop going from a single starting
 * message.
 */
package com.caltevex.ticketapp.film;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final BDFragmentFilm fragment;

    AutoScrollHandler(BDFragmentFilm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 90002:
                // advance the banner and schedule the next step
                fragment.bannerPager.setCurrentItem(fragment.slideIndex++);
                fragment.autoSlideHandler.sendEmptyMessageDelayed(90002, 2000L);
            default:
        }
    }
}
