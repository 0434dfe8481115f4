/*
 * Clears the activity's current animator reference whether the animation ends or is cancelled, so
 * the activity can tell that no animation is running.
 */
package com.caltevex.ticketapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FilmAnimationEndListener extends AnimatorListenerAdapter {
    final FilmDetailsActivity activity;

    FilmAnimationEndListener(FilmDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.currentAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.currentAnimator = null;
    }
}
