/*
 * Eases an animation fraction out quintically as 1 - (1 - x)^5, so 0 maps to 0 and 1 maps to 1.
 */
package com.caltevex.ticketapp.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = input - 1f;
        return t * t * t * t * t + 1f;
    }
}
