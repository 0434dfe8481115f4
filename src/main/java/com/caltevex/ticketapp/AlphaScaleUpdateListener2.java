/*
 * Drives a view's alpha and both scale axes from one animated float. At a value of 0.5 the view is
 * half transparent and half size on each axis.
 */
package com.caltevex.ticketapp;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaScaleUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final SignInActivity activity;
    final View view;

    AlphaScaleUpdateListener2(SignInActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setAlpha(value);
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
