/*
 * Drives a fade-and-scale effect by applying each frame's animated value to the target view's
 * alpha and both scales; a value of 0.5 gives a half-transparent view at half size. The animator
 * must produce Float values.
 */
package com.caltevex.ticketapp.film;

import android.animation.ValueAnimator;
import android.view.View;

class FadeScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View target;

    final BDFilmFragmentHome home;

    FadeScaleUpdateListener(BDFilmFragmentHome home, View target) {
        super();
        this.home = home;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        target.setAlpha(value);
        target.setScaleX(value);
        target.setScaleY(value);
    }
}
