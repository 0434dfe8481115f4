package com.caltevex.ticketapp.fragment;

import android.view.animation.Animation;

/**
 * When the ad fade-in ends, the timer message 1 is queued; AdAnimationHandler then plays the
 * slide-out.
 */
class AlphaAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    AlphaAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.handler.sendEmptyMessageDelayed(1, 3000);
    }
}
