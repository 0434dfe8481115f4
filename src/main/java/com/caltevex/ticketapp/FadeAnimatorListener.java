/*
 * Applies each animated float to one view as its alpha and as its X and Y scale together. At 0.5,
 * for example, the view is half transparent and half size.
 */
package com.caltevex.ticketapp;

import android.animation.ValueAnimator;
import android.view.View;

class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final FragmentHomeTwo fragment;

    final View view;

    FadeAnimatorListener(FragmentHomeTwo fragment, View v) {
        this.fragment = fragment;
        this.view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        view.setAlpha(value);
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
