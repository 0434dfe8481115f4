/*
 * Whether the animation ends or is cancelled, restores full opacity on the source view, hides the
 * expanded image and clears the current animator, so a cancel leaves the same state as a normal
 * finish.
 */
package com.caltevex.ticketapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FilmFadeAnimationListener extends AnimatorListenerAdapter {
    final FilmDetailsActivity activity;

    FilmFadeAnimationListener(FilmDetailsActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.sourceView.setAlpha(1f);
        activity.expandedImage.setVisibility(View.GONE);
        activity.currentAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.sourceView.setAlpha(1f);
        activity.expandedImage.setVisibility(View.GONE);
        activity.currentAnimator = null;
    }
}
