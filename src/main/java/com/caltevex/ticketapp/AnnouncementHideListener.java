/*
 * An animation listener bound to one FragmentHomeTwo; only the end event acts, on that fragment's
 * announcementLayout.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the announcement bar once its slide-out ends.
 */
class AnnouncementHideListener implements Animation.AnimationListener {
    final FragmentHomeTwo fragment;

    AnnouncementHideListener(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so that the bar gives up its layout space after sliding out.
        fragment.announcementLayout.setVisibility(View.GONE);
    }
}
