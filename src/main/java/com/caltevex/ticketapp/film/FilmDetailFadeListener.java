/*
 * Restores the detail screen when the expanded poster's fade finishes. The end and cancel paths
 * run the same three steps: the original view is made fully opaque, the expanded image is removed
 * from layout, and currentAnimator is cleared. The screen is therefore left the same even when the
 * fade is interrupted.
 */
package com.caltevex.ticketapp.film;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FilmDetailFadeListener extends AnimatorListenerAdapter {

    final BDFilmDetailsActivity activity;

    FilmDetailFadeListener(BDFilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.originView.setAlpha(1f);
        activity.expandedImage.setVisibility(View.GONE);
        activity.currentAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.originView.setAlpha(1f);
        activity.expandedImage.setVisibility(View.GONE);
        activity.currentAnimator = null;
    }
}
