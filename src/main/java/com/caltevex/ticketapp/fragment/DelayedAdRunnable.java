/*
 * Runnable that MainActivity.onCreate posts with a 5000 ms delay; it calls
 * EggOverlay.fetchEmojiConfig with the activity.
 */
package com.caltevex.ticketapp.fragment;

import com.caltevex.ticketapp.util.EggOverlay;

class DelayedAdRunnable implements Runnable {
    final MainActivity activity;

    DelayedAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EggOverlay.fetchEmojiConfig(activity);
    }
}
