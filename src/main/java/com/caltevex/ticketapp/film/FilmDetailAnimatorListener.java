/*
 * Ends a poster zoom animation on BDFilmDetailsActivity. Finishing clears currentAnimator and sets
 * the expanded image's background to the img_bg_black colour. A cancel only clears currentAnimator
 * and leaves the background unchanged.
 */
package com.caltevex.ticketapp.film;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.caltevex.ticketapp.R;

class FilmDetailAnimatorListener extends AnimatorListenerAdapter {

    final BDFilmDetailsActivity activity;

    FilmDetailAnimatorListener(BDFilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.currentAnimator = null;
        activity.expandedImage.setBackgroundColor(activity.getResources().
                getColor(R.color.img_bg_black));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.currentAnimator = null;
    }
}
