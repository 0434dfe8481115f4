/*
 * Plays four property animations together on the given layout: scale from 0 to 1 on both axes,
 * alpha from 0 to 1, and a rise to its resting place. All share one duration (1000 ms unless
 * setDuration changed it) and one overshoot interpolator.
 */
package com.caltevex.ticketapp.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

/** The sign-in reward: the coin row pops in (grows with a small overshoot) and rises into place. */
public class CoinAnimator {

    private long duration = 1000L;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start(LinearLayout layout) {
        AnimatorSet set = new AnimatorSet();
        // The rise starts half the current height below its place, so a 100 px row starts 50 px
        // low. Before layout the height is 0, and the row only grows in place.
        set.playTogether(ObjectAnimator.ofFloat(layout, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(layout, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(layout, "translationY", layout.getHeight() / 2f, 0f));
        // The overshoot applies to all four animators, so the scale briefly passes 1 before
        // settling.
        set.setInterpolator(new OvershootInterpolator());
        set.setDuration(duration);
        set.start();
    }
}
